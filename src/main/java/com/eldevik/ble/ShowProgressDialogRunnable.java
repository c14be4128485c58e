/*
 * Replaces the scan dialog with a new dialog kept in device.progressDialog, which
 * ProgressUpdateRunnable later feeds with byte offsets; firmwareLength is handed to the builder.
 */
package com.eldevik.ble;

import com.afollestad.materialdialogs.n;
import com.eldevik.swim.R;

class ShowProgressDialogRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;

    ShowProgressDialogRunnable(UpgradeSwimWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        device.dismissScanDialog();
        device.progressDialog = new n(device.activity)
                .a(R.string.progress_label)
                .a(false, device.firmwareLength, true)
                .c();
        device.progressDialog.a("%1d/%2d Byte");
        // Touch-outside and back-press cancelling are both off, so stray input can't close the
        // dialog mid-transfer.
        device.progressDialog.setCanceledOnTouchOutside(false);
        device.progressDialog.setCancelable(false);
        device.progressDialog.a(R.string.cancel);
        device.progressDialog.b(0);
        device.progressDialog.show();
    }
}
