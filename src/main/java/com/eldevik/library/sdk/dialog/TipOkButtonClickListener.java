/*
 * Behaves exactly like OkButtonClickListener and exists only as a separate type for the tip
 * dialog's button.
 */
package com.eldevik.library.sdk.dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * The only button of a tip dialog: closes it, then calls the caller's listener.
 */
class TipOkButtonClickListener extends OkButtonClickListener {

    TipOkButtonClickListener(View.OnClickListener listener, AlertDialog dialog) {
        super(listener, dialog);
    }
}
