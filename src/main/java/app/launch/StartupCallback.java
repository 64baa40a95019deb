package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

public class StartupCallback extends c.b.b.a.a.b_2 {
    public StartupCallback(Launch_Activity activity) {
    }

    /**
     * Calls proceedAfterAd, then showAdIfNeeded; the constructor's activity is not kept.
     */
    @Override
    public void a() {
        Launch_Activity.proceedAfterAd();
        Launch_Activity.showAdIfNeeded();
    }
}
