package app.launch;

import com.google.android.gms.ads.AdListener;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Ad callbacks for the history screen that notify {@link HistoryActivity}.
 *
 */
public class HistoryAdCloseListener extends AdListener {
    public final HistoryActivity activity;

    public HistoryAdCloseListener(HistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClosed() {
        // Only onAdClosed is overridden; it hands control to the activity through onAdsReady.
        activity.onAdsReady();

    }
}
