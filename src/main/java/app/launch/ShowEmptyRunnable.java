package app.launch;

import android.view.View;

/**
 * Runs after layout when there are no translations.
 * Shows {@code mPressMic_tv} and hides {@code mData_rv}.
 *
 */
public class ShowEmptyRunnable implements Runnable {
    public final LayoutReadyListener parent;

    public ShowEmptyRunnable(LayoutReadyListener parent) {
        this.parent = parent;
    }

    /**
     * Posted by LayoutReadyListener only when the translation list is empty after refreshing.
     */
    @Override
    public void run() {
        parent.mainActivity.mPressMic_tv.setVisibility(View.VISIBLE);
        parent.mainActivity.mData_rv.setVisibility(View.GONE);
    }
}
