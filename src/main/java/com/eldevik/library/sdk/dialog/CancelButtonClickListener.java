/*
 * Adds nothing to OkButtonClickListener. The cancel button dismisses and forwards the click
 * exactly as the OK button does.
 */
package com.eldevik.library.sdk.dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * The cancel button of a two-button dialog: closes it, then calls the caller's listener.
 */
class CancelButtonClickListener extends OkButtonClickListener {

    CancelButtonClickListener(View.OnClickListener listener, AlertDialog dialog) {
        super(listener, dialog);
    }
}
