/*
 * Button handler for the rating dialog that finishes the helper's mContext activity. It ignores
 * the which argument, so every button it is attached to behaves the same, and mContext must be an
 * Activity for the cast.
 */
package app.launch;

import android.app.Activity;
import android.content.DialogInterface;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

public class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final Launch_Activity.RatingDialogHelper owner;

    public ExitOnClickListener(Launch_Activity.RatingDialogHelper ratingDialogHelper) {
        this.owner = ratingDialogHelper;
    }

    @Override // DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) this.owner.mContext).finish();
    }
}
