package app.speech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import translate.callback.StateListener;

public class AlertDialogHelper {
    public AlertDialog.Builder builder;
    public Context context;
    public Dialog dialog;

    public AlertDialogHelper(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
    }

    /**
     * Adds a positive button and, only when withCancel is true, a Cancel button. Without a StateListener
     * both dismiss dialog, so assign it once created.
     */
    public AlertDialogHelper(Context context, StateListener stateListener, boolean withCancel) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        this.builder.setPositiveButton(android.R.string.ok, new DialogPositiveListener(this, stateListener));
        if (withCancel) {
            this.builder.setNegativeButton("Cancel", new DialogNegativeListener(this, stateListener));
        }
    }
}
