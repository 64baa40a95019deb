/*
 * AdMob listener tied to the launch activity: once an ad finishes loading it makes the activity's
 * mAdView visible. A failed load is ignored, so the view keeps whatever visibility it already had.
 */
package app.launch;

import com.google.android.gms.ads.AdListener;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

/**
 * Ad load listener
 */
public class AdLoadListener extends AdListener {
    public final Launch_Activity activity;

    public AdLoadListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        activity.mAdView.setVisibility(View.VISIBLE);
    }
}
