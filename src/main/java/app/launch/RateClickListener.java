/*
 * Handles the rating dialog's rate button. It starts a view intent for the store link, shows a
 * toast when no app can handle it, and then always finishes the activity behind the helper's
 * context.
 */
package app.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

import app.AppConfig;

/**
 * The helper's mContext must be an Activity, because onClick casts it in order to finish it.
 */
public class RateClickListener implements DialogInterface.OnClickListener {
    public final Launch_Activity.RatingDialogHelper owner;

    public RateClickListener(Launch_Activity.RatingDialogHelper ratingDialogHelper) {
        this.owner = ratingDialogHelper;
    }

    /**
     * Opens the store page, or toasts when nothing can, then closes the host like its siblings.
     */
    @Override // DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Only a missing handler is caught, and the finish below still runs in that case.
        try {
            owner.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.mContext.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
        ((Activity) this.owner.mContext).finish();
    }
}
