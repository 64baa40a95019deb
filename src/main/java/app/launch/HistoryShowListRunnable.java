package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Switches history screen UI to show the records after layout is ready.
 * Hides the empty-state prompt, shows {@code mData_rv}, and scrolls to the last item.
 *
 */
public class HistoryShowListRunnable implements Runnable {
    public final HistoryLayoutListener parent;

    public HistoryShowListRunnable(HistoryLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.mPressMic_tv.setVisibility(View.GONE);
        parent.activity.mData_rv.setVisibility(View.VISIBLE);
        // Posted only when history is non-empty, so the index size - 1 is at least 0 here.
        parent.activity.mData_rv.scrollToPosition(parent.activity.translations.size() - 1);
    }
}
