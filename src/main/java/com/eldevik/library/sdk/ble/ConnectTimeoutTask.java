/*
 * Runs after the connect delay and, under stateLock, treats any attempt not yet marked connected
 * as failed. It sets connectState to 2, tears down the scan and GATT connection, dismisses the
 * progress dialog and shows a failure tip dialog. Because the state is changed under the same lock
 * GattCallback uses, a late connected event is ignored rather than opening the bind dialog.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;

import com.eldevik.library.sdk.StringResources;
import com.eldevik.library.sdk.dialog.DialogUtils;

class ConnectTimeoutTask implements Runnable {
    final DeviceClickListener clickListener;

    ConnectTimeoutTask(DeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        synchronized (this.clickListener.device.stateLock) {
            // not connected in time: mark as timed out
            if (this.clickListener.device.connectState != 1) {
                // State 2 makes GattCallback drop any later connection events for this attempt.
                this.clickListener.device.connectState = 2;
                this.clickListener.device.disconnect();
                if (this.clickListener.device.connectProgress != null
                        && this.clickListener.device.connectProgress
                        .isShowing()) {
                    this.clickListener.device.connectProgress.dismiss();
                }
                // The tip dialog's button only dismisses the progress dialog; no retry is started.
                final View.OnClickListener ok = new DismissClickListener(this);
                DialogUtils
                        .createTipDialog(
                                this.clickListener.device.activity,
                                this.clickListener.device.activity
                                        .getString(StringResources.app_sdk_device_bind_ble),
                                this.clickListener.device.activity
                                        .getString(StringResources.app_sdk_device_bind_ble_connect_failed),
                                null, ok).show();
            }
        }
    }
}
