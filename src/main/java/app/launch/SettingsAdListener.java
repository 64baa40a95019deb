package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.SettingsActivity;

/**
 * Ad callbacks for the settings screen; shows the ad view.
 *
 */
public class SettingsAdListener extends c.b.b.a.a.b_2 {

    public final SettingsActivity settingsActivity;

    public SettingsAdListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        // Only d shows the ad view; the a(int) override above is empty, so visibility stays
        // unchanged there.
        SettingsActivity.getAdView(settingsActivity).setVisibility(View.VISIBLE);

    }
}
