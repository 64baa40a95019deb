package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Runs after layout when there are translations.
 * Hides {@code mPressMic_tv}, shows {@code mData_rv}, and scrolls {@code mData_rv} to the last item.
 *
 */
public class ShowListRunnable implements Runnable {
    public final LayoutReadyListener parent;

    public ShowListRunnable(LayoutReadyListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.mainActivity.mPressMic_tv.setVisibility(View.GONE);
        parent.mainActivity.mData_rv.setVisibility(View.VISIBLE);
        // With an empty list this index would be -1; LayoutReadyListener posts this runnable only
        // when at least one translation exists.
        parent.mainActivity.mData_rv.scrollToPosition(parent.mainActivity.mTranslations.size() - 1);
    }
}
