package app.launch;

import android.view.ViewTreeObserver;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} that runs only once after the
 * {@code mData_rv} view has been laid out. It removes itself to avoid repeated
 * calls, refreshes the list, then updates the view state on the UI thread.
 *
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity mainActivity;

    public LayoutReadyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Removing itself first keeps later layout passes from refreshing the list again.
     */
    @Override
    public void onGlobalLayout() {
        //remove listener to not be called again
        mainActivity.mData_rv.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);

        //list view fully ready
        mainActivity.refreshTranslationList();

        // The size is read after refreshList, so the choice reflects the refreshed contents.
        Runnable changeViewState =
                mainActivity.mTranslations.size() > 0 ?
                        new ShowListRunnable(this) : new ShowEmptyRunnable(this);

        // runOnUiThread runs at once when already on the UI thread, otherwise posts.
        mainActivity.runOnUiThread(changeViewState);

    }
}
