package app.launch;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Ad callbacks for the history screen; shows the ad view.
 *
 */
public class HistoryAdListener extends AdListener {

    public final HistoryActivity activity;

    public HistoryAdListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        // Only onAdLoaded shows the ad view; the onAdFailedToLoad override is empty, leaving visibility as it is.
        activity.adView.setVisibility(View.VISIBLE);

    }
}
