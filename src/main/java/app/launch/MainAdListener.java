package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Ad callbacks for the main screen; shows the ad view.
 *
 */
public class MainAdListener extends c.b.b.a.a.b_2 {
    public final MainActivity mainActivity;
    public MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        // Only d shows the ad view; the a(int) override is empty, leaving visibility as it is.
        MainActivity.getAdView(mainActivity).setVisibility(View.VISIBLE);

    }
}
