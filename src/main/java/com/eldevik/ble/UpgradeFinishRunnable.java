/*
 * postFailure posts this to the main thread as the last step of every upgrade ending, so the scan
 * dialog, any progress dialog and the final long toast are all handled here.
 */
package com.eldevik.ble;

import android.widget.Toast;

/**
 * Closes the upgrade's dialogs and shows how it ended.
 */
class UpgradeFinishRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;
    final String message;

    UpgradeFinishRunnable(UpgradeSwimWeCoachDevice device, String message) {
        this.device = device;
        this.message = message;
    }

    @Override
    public void run() {
        device.dismissScanDialog();
        if (device.progressDialog != null && device.progressDialog.isShowing()) {
            device.progressDialog.dismiss();
        }
        Toast.makeText(device.activity, message, Toast.LENGTH_LONG).show();
    }
}
