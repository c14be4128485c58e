/*
 * UI-thread Runnable that shows one of two fixed toasts for a scan failure: one when Bluetooth is
 * disabled, the other for every other error code.
 */
package com.eldevik.library.sdk.ble;

import android.widget.Toast;

import com.eldevik.library.ble.error.ScanError;

class ScanErrorToastTask implements Runnable {
    final BindWeCoachDevice device;
    final int errorCode;

    ScanErrorToastTask(BindWeCoachDevice device, int errorCode) {
        this.device = device;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (this.errorCode == ScanError.BLUETOOTH_DISABLED) {
            Toast.makeText(this.device.activity, "蓝牙没开启", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this.device.activity, "没有扫描到WeCoach", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
