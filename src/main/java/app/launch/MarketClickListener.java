/*
 * Opens AppConfig.marketUrl in whatever app handles ACTION_VIEW for that URI, or shows a long
 * toast instead when no installed app can handle it.
 */
package app.launch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

import app.AppConfig;

/**
 * Click listener for market button
 */
public class MarketClickListener implements View.OnClickListener {
    public final Launch_Activity activity;

    public MarketClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(AppConfig.marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no activity matches the intent;
        // catching it keeps the click from crashing the launch screen.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
