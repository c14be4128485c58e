/*
 * Runs when the pool-length picker is cancelled: it reopens the picker guard, dismisses the dialog
 * and saves the collected swim records.
 */
package com.eldevik.process1start.page1start;

import android.content.DialogInterface;

/**
 * Description:泳池长度dialog取消时的监听事件
 */

class StartDialogCancelListener implements DialogInterface.OnCancelListener {
    final StartActivity activity;

    StartDialogCancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cleared first so showPickerDialog can open a new picker.
        activity.isPickerShowing = false;
        activity.dialog.dismiss();
        StartActivity.dispatchSaveSwimRecord(activity, activity.swimRecords);
    }
}
