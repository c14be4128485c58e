/*
 * Cancel button handler: stops the scan, closes any GATT connection, then closes the selection
 * dialog.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BindWeCoachDevice device;

    CancelClickListener(BindWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        this.device.disconnect();
        this.device.selectionDialog.dismiss();
    }

}
