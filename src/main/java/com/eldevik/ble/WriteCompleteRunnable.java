/*
 * Posted 3 s after the upgrade command is written; calls scheduleScan so the device is searched
 * for again.
 */
package com.eldevik.ble;

class WriteCompleteRunnable implements Runnable {
    final UpgradeGattCallback gattCallback;

    WriteCompleteRunnable(UpgradeGattCallback gattCallback) {
        this.gattCallback = gattCallback;
    }

    @Override
    public void run() {
        gattCallback.device.scheduleScan();
    }
}
