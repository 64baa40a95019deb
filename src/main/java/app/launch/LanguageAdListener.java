package app.launch;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;

/**
 * Ad callbacks for the language selection screen; shows the ad view.
 *
 */
public class LanguageAdListener extends AdListener {
    public final LanguageSelectionActivity activity;
    public LanguageAdListener(LanguageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        // Only onAdLoaded shows the ad view; the onAdFailedToLoad override is empty, so visibility is unchanged
        // there.
        activity.mAdView.setVisibility(View.VISIBLE);

    }
}
