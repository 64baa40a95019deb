/*
 * When the startup ad closes, this callback continues the launch flow through proceedAfterAd and
 * then calls showAdIfNeeded. The constructor argument is not stored.
 */
package app.launch;

import com.google.android.gms.ads.AdListener;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

public class StartupCallback extends AdListener {
    public StartupCallback(Launch_Activity activity) {
    }

    @Override
    public void onAdClosed() {
        Launch_Activity.proceedAfterAd();
        Launch_Activity.showAdIfNeeded();
    }
}
