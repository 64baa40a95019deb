package app.launch;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.SettingsActivity;

/**
 * Ad callbacks for the settings screen; shows the ad view.
 *
 */
public class SettingsAdListener extends AdListener {

    public final SettingsActivity settingsActivity;

    public SettingsAdListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        // Only onAdLoaded shows the ad view; the onAdFailedToLoad override above is empty, so visibility stays
        // unchanged there.
        settingsActivity.adView.setVisibility(View.VISIBLE);

    }
}
