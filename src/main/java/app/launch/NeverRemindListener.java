/*
 * Rating-dialog button that records a permanent opt-out and then closes the screen. It stores
 * KEY_NEVER_REMINDER as true in the helper's preferences, then finishes mContext as an Activity.
 */
package app.launch;

import android.app.Activity;
import android.content.DialogInterface;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

public class NeverRemindListener implements DialogInterface.OnClickListener {
    public final Launch_Activity.RatingDialogHelper owner;

    public NeverRemindListener(Launch_Activity.RatingDialogHelper ratingDialogHelper) {
        this.owner = ratingDialogHelper;
    }

    @Override // DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // apply writes to disk asynchronously, but the in-memory preferences hold the flag before
        // finish runs.
        this.owner.mPrefs.edit().putBoolean("KEY_NEVER_REMINDER", true).apply();
        ((Activity) this.owner.mContext).finish();
    }
}
