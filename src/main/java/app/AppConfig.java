/*
 * Constants read by the launch screen's listeners and the tests. ShareClickListener appends
 * storeUrl to shareText, and RateClickListener opens storeUrl.
 */
package app;

/**
 * Links and assets the screens share.
 */
public class AppConfig {
    public static final String fontPath = "AvenirLTStd-Roman.otf";
    public static final String storeUrl = "market://details?id=com.evtavia.photoonbirthdaycake";
    /**
     * All three aliases are initialised from storeUrl, so they always hold the same link.
     */
    public static final String marketUrl = storeUrl, rateUrl = storeUrl, APP_LINK = storeUrl;
    public static final String shareText = "Speak & Translate - translate into any language. Download it free: ";
    // The maker's page, opened as "more apps".
    public static final String moreAppsUrl = "https://apps.example/developer";
}
