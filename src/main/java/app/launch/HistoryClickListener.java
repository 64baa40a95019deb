package app.launch;

import android.content.Intent;
import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

// Click handler for the history button
public class HistoryClickListener implements View.OnClickListener {
    public final Launch_Activity activity;

    public HistoryClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the history screen first, then hands over to showInterstitial; the Intent is
        // built from the application context.
        Intent historyIntent = new Intent(activity.getApplicationContext(), HistoryActivity.class);
        activity.startActivity(historyIntent);
        Launch_Activity.showInterstitial();
    }
}
