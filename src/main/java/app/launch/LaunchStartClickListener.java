package app.launch;

import android.content.Intent;
import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Click listener for the launch screen that starts {@link MainActivity}
 * and then calls {@link Launch_Activity#showInterstitial()}.
 *
 */
public class LaunchStartClickListener implements View.OnClickListener {
    public final Launch_Activity launchActivity;

    public LaunchStartClickListener(Launch_Activity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Starts MainActivity from the application context, then calls showInterstitial at once,
        // without waiting for the new screen.
        Intent intent = new Intent(launchActivity.getApplicationContext(), MainActivity.class);
        launchActivity.startActivity(intent);
        Launch_Activity.showInterstitial();
    }
}
