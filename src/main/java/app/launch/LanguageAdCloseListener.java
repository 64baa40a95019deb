package app.launch;

import com.google.android.gms.ads.AdListener;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;

/**
 * Ad callbacks for the language selection screen that let the activity proceed.
 *
 */
public class LanguageAdCloseListener extends AdListener {
    public final LanguageSelectionActivity activity;

    public LanguageAdCloseListener(LanguageSelectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClosed() {
        // Only onAdClosed is overridden; it lets the activity continue through proceedAfterAd.
        activity.proceedAfterAd();
    }


}
