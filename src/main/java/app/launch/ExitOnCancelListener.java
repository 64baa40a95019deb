/*
 * When the rating dialog is cancelled, this listener finishes the activity stored as the helper's
 * mContext. That context must be an Activity, or the cast throws ClassCastException.
 */
package app.launch;

import android.app.Activity;
import android.content.DialogInterface;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

public class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    public final Launch_Activity.RatingDialogHelper owner;

    public ExitOnCancelListener(Launch_Activity.RatingDialogHelper ratingDialogHelper) {
        this.owner = ratingDialogHelper;
    }

    @Override // DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        ((Activity) this.owner.mContext).finish();
    }
}
