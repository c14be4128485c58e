package com.eldevik.ble;

import com.eldevik.library.ble.constant.UpgradeResult;
import com.eldevik.library.ble.error.ScanError;

/**
 * Maps the scan outcome to an upgrade failure.
 */
class ScanFinishedRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;
    final int errorCode;

    ScanFinishedRunnable(UpgradeSwimWeCoachDevice device, int errorCode) {
        this.device = device;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Bluetooth off is reported as such; any other code is reported as a scan timeout.
        if (errorCode == ScanError.BLUETOOTH_DISABLED) {
            device.postFailure(UpgradeResult.UPGRADE_SCAN_BLE_DISABLE,
                    "蓝牙没开启");
        } else {
            device.postFailure(UpgradeResult.UPGRADE_SCAN_TIME_OUT,
                    "没有扫描到WeCoach");
        }
    }
}
