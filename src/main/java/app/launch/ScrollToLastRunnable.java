/*
 * Scrolls the main translation list to its last entry, index size minus one; any exception from
 * the scroll is printed rather than thrown to the caller.
 */
package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Runnable for scrolling translations list to the last position.
 *
 */
public class ScrollToLastRunnable implements Runnable {
    public final MainActivity mainActivity;

    public ScrollToLastRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        try {
            mainActivity.mData_rv.scrollToPosition(
                    mainActivity.mTranslations.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
