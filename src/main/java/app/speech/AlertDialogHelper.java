package app.speech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import translate.callback.StateListener;

public class AlertDialogHelper {
    public AlertDialog.Builder builder;
    public Context context;
    public Dialog dialog;

    public AlertDialogHelper(Context context2) {
        this.context = context2;
        this.builder = new AlertDialog.Builder(this.context);
    }

    /**
     * Adds a positive button and, only when z is true, a Cancel button. Without a StateListener
     * both dismiss dialog, so assign it once created.
     */
    public AlertDialogHelper(Context context2, StateListener stateListener, boolean z) {
        this.context = context2;
        this.builder = new AlertDialog.Builder(this.context);
        this.builder.setPositiveButton(android.R.string.ok, new DialogPositiveListener(this, stateListener));
        if (z) {
            this.builder.setNegativeButton("Cancel", new DialogNegativeListener(this, stateListener));
        }
    }
}
