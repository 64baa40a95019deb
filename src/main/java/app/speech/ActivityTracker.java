/*
 * Lifecycle callback holder whose lifecycle methods do nothing; its static queries do the work.
 * isBlocked always returns false, and isAlarmScreen reads the static currentActivity.
 */
package app.speech;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public static boolean isBlocked() {
        return false;
    }

    /**
     * The expression reduces to a name match combined with currentActivity being null. It is true
     * only for an activity whose simple class name is AlarmNotification while currentActivity is
     * null; for example, AlarmNotification while an activity is tracked gives false.
     */
    public static boolean isAlarmScreen(Activity activity) {
        return (!activity.getClass().getSimpleName().equals("AlarmNotification") || currentActivity == null)
                && activity.getClass().getSimpleName().equals("AlarmNotification") && currentActivity == null;
    }
}
