package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Ad callbacks for the history screen; shows the ad view.
 *
 */
public class HistoryAdListener extends c.b.b.a.a.b_2 {

    public final HistoryActivity activity;

    public HistoryAdListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        // Only d shows the ad view; the a(int) override is empty, leaving visibility as it is.
        HistoryActivity.getAdView(activity).setVisibility(View.VISIBLE);

    }
}
