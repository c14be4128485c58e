/*
 * Runnable posted to the UI thread that builds and shows the bind confirmation dialog, using the
 * listeners given by showBindConfirmDialog.
 */
package com.eldevik.library.sdk.ble;

import android.view.View;

import com.eldevik.library.sdk.dialog.DialogUtils;

class BindDialogTask implements Runnable {
    final BindWeCoachDevice device;
    final View.OnClickListener positiveListener;
    final View.OnClickListener negativeListener;

    BindDialogTask(BindWeCoachDevice device, View.OnClickListener positiveListener,
                   View.OnClickListener negativeListener) {
        this.device = device;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void run() {
        // Stored on the binder so showBindConfirmDialog can check isShowing and avoid stacking a
        // second dialog.
        this.device.bindConfirmDialog = DialogUtils
                .createConfirmDialog(this.device.activity, "蓝牙绑定",
                        "已连接设备，是否绑定？",
                        this.positiveListener, this.negativeListener);
        this.device.bindConfirmDialog.show();
    }
}
