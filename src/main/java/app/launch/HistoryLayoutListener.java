package app.launch;

import android.view.ViewTreeObserver;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} that runs only once after the
 * {@code mData_rv} view has been laid out. It removes itself, populates history,
 * then updates the empty state UI.
 *
 */
public class HistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HistoryActivity activity;

    public HistoryLayoutListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means populateHistory runs once, not on every later layout pass.
        activity.mData_rv.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);

        HistoryActivity.populateHistory(activity);
        // The size is read after populating, so the choice reflects the loaded history.
        Runnable changeViewState = activity.translations.size() > 0 ?
                new HistoryShowListRunnable(this) : new HistoryShowEmptyRunnable(this);
        activity.runOnUiThread(changeViewState);
    }
}
