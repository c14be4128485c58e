/*
 * Holds the start activity and cancels its current pool-length dialog when the cancel button is
 * clicked.
 */
package com.eldevik.process1start.page1start;

import android.view.View;

/**
 * Cancel button of the pool-length picker: cancels the dialog, so StartDialogCancelListener saves
 * the records with the current poolLength.
 */
class CancelClickListener implements View.OnClickListener {
    final StartActivity activity;

    CancelClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.dialog is read at click time, so this acts on whichever dialog that field holds
        // then.
        activity.dialog.cancel();
    }
}
