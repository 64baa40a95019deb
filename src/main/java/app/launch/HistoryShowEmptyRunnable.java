package app.launch;

import android.view.View;

/**
 * Shows the empty-state UI when there are no translations.
 * Hides {@code mData_rv} and shows {@code mPressMic_tv}.
 *
 */
public class HistoryShowEmptyRunnable implements Runnable {
    public final HistoryLayoutListener parent;

    public HistoryShowEmptyRunnable(HistoryLayoutListener parent) {
        this.parent = parent;
    }

    /**
     * Posted by HistoryLayoutListener when history is empty after populateHistory; shows the prompt
     * instead of the list.
     */
    @Override
    public void run() {
        parent.activity.mPressMic_tv.setVisibility(View.VISIBLE);
        parent.activity.mData_rv.setVisibility(View.GONE);
    }
}
