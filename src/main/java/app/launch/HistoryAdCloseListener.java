package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Ad callbacks for the history screen that notify {@link HistoryActivity}.
 *
 */
public class HistoryAdCloseListener extends c.b.b.a.a.b_2 {
    public final HistoryActivity activity;

    public HistoryAdCloseListener(HistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
        // Only a() is overridden; it hands control to the activity through notifyAdsReadyStatic.
        HistoryActivity.notifyAdsReadyStatic(activity);

    }
}
