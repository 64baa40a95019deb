/*
 * Handler for AlertDialogHelper's Cancel button. A supplied StateListener gets onOpen; otherwise
 * helper.dialog is dismissed, which needs that field set once the dialog is created.
 */
package app.speech;

import android.content.DialogInterface;

import translate.callback.StateListener;

public class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final StateListener callback;
    public final AlertDialogHelper helper;

    public DialogNegativeListener(AlertDialogHelper alertDialogHelper, StateListener stateListener) {
        this.helper = alertDialogHelper;
        this.callback = stateListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.callback != null) {
            this.callback.onOpen();
        } else {
            this.helper.dialog.dismiss();
        }
    }
}
