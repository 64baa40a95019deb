/*
 * Builds a plain-text send intent when the share button is tapped and starts it from the launch
 * activity.
 */
package app.launch;

import android.content.Intent;
import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

import app.AppConfig;

/**
 * Click listener for the share button: sends the share text with the store link.
 */
public class ShareClickListener implements View.OnClickListener {
    public final Launch_Activity activity;

    public ShareClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The share text ends in a space, so the store link follows it as one message;
        // LaunchActionsTest checks that the text ends with the link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + AppConfig.storeUrl);
        activity.startActivity(sendIntent);
    }
}
