/*
 * Confirm button handler: closes the trial connection, clears any progress dialog, shows a success
 * toast and passes selectedAddress to the listener if one was given.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;
import android.widget.Toast;

class ConfirmClickListener implements View.OnClickListener {
    final BindWeCoachDevice device;

    ConfirmClickListener(BindWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        this.device.disconnect();
        if (this.device.connectProgress != null
                && this.device.connectProgress.isShowing()) {
            this.device.connectProgress.dismiss();
        }
        Toast.makeText(this.device.activity, "绑定成功", Toast.LENGTH_SHORT)
                .show();
        if (this.device.listener != null) {
            // selectedAddress is the key taken from the scan record, as stored by
            // DeviceClickListener.
            this.device.listener
                    .onBindSuccess(this.device.selectedAddress);
        }
    }
}
