package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

/**
 * Ad load listener
 */
public class AdLoadListener extends c.b.b.a.a.b_2 {
    public final Launch_Activity activity;

    public AdLoadListener(Launch_Activity activity) {
        this.activity = activity;
    }

    /**
     * Errors leave the ad view as it is.
     */
    @Override
    public void a(int errorCode) {
    }

    /**
     * Visibility is only ever raised here, never lowered.
     */
    @Override
    public void d() {
        Launch_Activity.getAdView(activity).setVisibility(View.VISIBLE);
    }
}
