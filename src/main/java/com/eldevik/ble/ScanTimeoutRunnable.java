/*
 * Deferred step that starts another scan through the device's BLE helper, passing it the value
 * 15000.
 */
package com.eldevik.ble;

class ScanTimeoutRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;

    ScanTimeoutRunnable(UpgradeSwimWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        device.bleHelper.startScan(15000);
    }
}
