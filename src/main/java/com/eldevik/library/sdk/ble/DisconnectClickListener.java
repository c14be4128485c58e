/*
 * Handler for the negative button of the bind dialog; it only stops the scan and closes the GATT
 * connection.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;

class DisconnectClickListener implements View.OnClickListener {
    final BindWeCoachDevice device;

    DisconnectClickListener(BindWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        this.device.disconnect();
    }
}
