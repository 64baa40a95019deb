package app.launch;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Ad callbacks for the main screen; shows the ad view.
 *
 */
public class MainAdListener extends AdListener {
    public final MainActivity mainActivity;
    public MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        // Only onAdLoaded shows the ad view; the onAdFailedToLoad override is empty, leaving visibility as it is.
        mainActivity.mAdView.setVisibility(View.VISIBLE);

    }
}
