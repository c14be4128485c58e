/*
 * Deferred step that asks the upgrade device to search again through scheduleScan.
 */
package com.eldevik.ble;

class ReconnectRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;

    ReconnectRunnable(UpgradeSwimWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        device.scheduleScan();
    }
}
