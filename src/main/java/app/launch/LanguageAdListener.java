package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;

/**
 * Ad callbacks for the language selection screen; shows the ad view.
 *
 */
public class LanguageAdListener extends c.b.b.a.a.b_2 {
    public final LanguageSelectionActivity activity;
    public LanguageAdListener(LanguageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        // Only d shows the ad view; the a(int) override is empty, so visibility is unchanged
        // there.
        LanguageSelectionActivity.getAdView(activity).setVisibility(View.VISIBLE);

    }
}
