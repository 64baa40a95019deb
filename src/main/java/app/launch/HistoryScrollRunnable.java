/*
 * Scrolls the history list to its last entry, at index size minus one; any exception from the
 * scroll is printed instead of propagated.
 */
package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Runnable that scrolls the history list to the last position.
 *
 */
public class HistoryScrollRunnable implements Runnable {
    public final HistoryActivity activity;

    public HistoryScrollRunnable(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // For three translations the target index is 2.
            activity.mData_rv.scrollToPosition(
                    activity.translations.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
