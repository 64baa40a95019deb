/*
 * Runs the start screen: four tiles each get a click listener, the toolbar title takes a font from
 * assets, and a banner ad plus one static interstitial are loaded in onCreate. The static
 * interstitial is reached through static methods, which rely on onCreate having created it. The
 * options menu shares the store link as plain text or opens the store or more-apps URLs. Back
 * shows a rating dialog built by RatingDialogHelper instead of closing the screen.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.AppConfig;

import app.launch.AdLoadListener;
import app.launch.ExitOnCancelListener;
import app.launch.ExitOnClickListener;
import app.launch.HistoryClickListener;
import app.launch.LaunchStartClickListener;
import app.launch.MarketClickListener;
import app.launch.NeverRemindListener;
import app.launch.RateClickListener;
import app.launch.ShareClickListener;
import app.launch.StartupCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evtavia.photoonbirthdaycake.R;

public class Launch_Activity extends AppCompatActivity {

    public LinearLayout    mTranslateLayout,mHistoryLayout,mRateLayout,mShareLayout;
    public RatingDialogHelper mRatingHelper;

    /**
     * Static so the static load and show methods can reach it; each onCreate replaces it with one
     * tied to the new activity.
     */
    public static InterstitialAd sInterstitialAd=null;
    public AdView mAdView;

    public static void showAdIfNeeded() {
        // Starts a request only when none is running or done, so repeated calls do not start extra
        // loads.
        if (!sInterstitialAd.isLoading() && !sInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            sInterstitialAd.loadAd(adRequest);
        }
    }

    public static void showInterstitial() {
        // Shows the ad only once one has loaded; otherwise control passes to proceedAfterAd.
        if (sInterstitialAd != null && sInterstitialAd.isLoaded()) {
            sInterstitialAd.show();
        } else {
            proceedAfterAd();
        }
    }

    public static void proceedAfterAd() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        mTranslateLayout = findViewById(R.id.translate);
        mHistoryLayout = findViewById(R.id.history);
        mRateLayout = findViewById(R.id.rateapp);
        mShareLayout = findViewById(R.id.shareapp);

        mTranslateLayout.setOnClickListener(new LaunchStartClickListener(this));
        mHistoryLayout.setOnClickListener(new HistoryClickListener(this));
        mRateLayout.setOnClickListener(new MarketClickListener(this));
        mShareLayout.setOnClickListener(new ShareClickListener(this));

        // The helper keeps this activity as its context; onBackPressed passes that same context
        // back to it.
        mRatingHelper = new RatingDialogHelper(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.app_name);
        TextView mTitle = mToolbar.findViewById(R.id.toolbar_title);
        // The font file path comes from AppConfig.fontPath and is applied only to the custom
        // toolbar_title view, since the ActionBar title is set to null below.
        Typeface mFont = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        mTitle.setTypeface(mFont);
        // Set toolbar as the ActionBar
        setSupportActionBar(mToolbar);
        // Hide the default action bar title
        getSupportActionBar().setTitle(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        // Elevation is applied only on API 21 and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            ab.setElevation(25);

        //ads start
        mAdView=findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdLoadListener(this));

        sInterstitialAd = new InterstitialAd(this);
        sInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        sInterstitialAd.setAdListener(new StartupCallback(this));
        // Loading starts after the listener is set, so StartupCallback receives the load events.
        showAdIfNeeded();
        //ads end

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Back Button
        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it also opens the rating dialog; any
            // exception is printed and the event still counts as handled.
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        //share intent
        else if (id == R.id.share_app){
            // The message is the share text followed directly by the store URL, with no separator
            // added here.
            String shareMsg = AppConfig.shareText+AppConfig.storeUrl;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            // Sent without a chooser, so the system picks the handling app or asks for one.
            startActivity(sendIntent);
        }
        //rate this app intent
        else if (id == R.id.rate_us){
            Uri uri = Uri.parse(AppConfig.storeUrl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            // ActivityNotFoundException means no installed app handles the URL; a toast reports it
            // instead of crashing.
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        //more app intent
        else if (id == R.id.moreapp){
            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Items other than home fall through to the superclass result, even after being handled
        // above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so back does not close the activity here; closing depends on the
        // dialog's button and cancel listeners.
        mRatingHelper.showRatingDialog(mRatingHelper.mContext);
    }

    public static class RatingDialogHelper {

        /**
         * Private preferences file named erd_rating; each dialog listener is given this helper and
         * so can reach it.
         */
        public final SharedPreferences mPrefs;

        public  Dialog mDialog;
        public final Context mContext;

        /**
         * Rating dialog helper backed by the "erd_rating" preferences.
         */
        public RatingDialogHelper(Context context ) {
            mContext = context;
            mPrefs = context.getSharedPreferences("erd_rating",Context.MODE_PRIVATE);
        }

        /**
         * Create the rate dialog and show it, unless it is already showing.
         */
        public final void showRatingDialog(final Context context) {
            // Returns if a dialog is already on screen, so repeated presses do not stack dialogs;
            // otherwise a new one is built each time, and any failure is only logged.
            if (mDialog != null && mDialog.isShowing()) return;
            try {
                mDialog = null;
                mDialog = createRatingDialog(context);
                mDialog.show();
            } catch (Exception ex) {
                Log.e(RatingDialogHelper.class.getSimpleName(), ex.getMessage());
            }
        }

        public final Dialog createRatingDialog(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getText(R.string.app_name));

            // Set up the message
            builder.setMessage(context.getText(R.string.erd_message));

            //Never ask again
            builder.setNegativeButton(context.getText(R.string.erd_no_thanks),new NeverRemindListener(this));

            //Remindme later
            builder.setNeutralButton(context.getText(R.string.erd_remind_me_later),new ExitOnClickListener(this));

            //Rate Now
            builder.setPositiveButton(context.getText(R.string.erd_rate_now),new RateClickListener(this));

            //on cancel
            builder.setOnCancelListener(new ExitOnCancelListener(this));

            // Builds the dialog without showing it; showRatingDialog does the showing.
            return builder.create();
        }
    }

}
