/*
 * Dialog button handler that calls onClose on the StateListener when one was given. Otherwise it
 * dismisses the helper's dialog, which must already be assigned or the click throws.
 */
package app.speech;

import android.content.DialogInterface;

import translate.callback.StateListener;

public class DialogAltPositiveListener implements DialogInterface.OnClickListener {
    public final StateListener callback;
    public final AlertDialogHelper helper;

    public DialogAltPositiveListener(AlertDialogHelper alertDialogHelper, StateListener stateListener) {
        this.helper = alertDialogHelper;
        this.callback = stateListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.callback != null) {
            this.callback.onClose();
        } else {
            this.helper.dialog.dismiss();
        }
    }
}
