/*
 * Shared button handler for the library's dialogs, holding the dialog and an optional caller
 * listener.
 */
package com.eldevik.library.sdk.dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog, then passes the click on to the caller's listener when there is one.
 */
class OkButtonClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final AlertDialog dialog;

    OkButtonClickListener(View.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the caller's listener runs with the dialog already closed. A null
        // listener just leaves the dialog closed.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
