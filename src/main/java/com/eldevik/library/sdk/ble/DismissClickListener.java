/*
 * Button handler for the timeout tip dialog; it dismisses the connect progress dialog if that
 * dialog is still showing.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ConnectTimeoutTask clickConnectTimeoutTask;

    DismissClickListener(ConnectTimeoutTask clickConnectTimeoutTask) {
        this.clickConnectTimeoutTask = clickConnectTimeoutTask;
    }

    @Override
    public void onClick(View v) {
        if (this.clickConnectTimeoutTask.clickListener.device.connectProgress != null
                && this.clickConnectTimeoutTask.clickListener.device.connectProgress
                .isShowing()) {
            this.clickConnectTimeoutTask.clickListener.device.connectProgress.dismiss();
        }
    }
}
