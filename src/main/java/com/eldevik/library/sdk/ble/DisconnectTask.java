/*
 * UI-thread Runnable that disconnects and closes the GATT client, then clears the reference so
 * disconnect skips it later.
 */
package com.eldevik.library.sdk.ble;

class DisconnectTask implements Runnable {
    final BindWeCoachDevice device;

    DisconnectTask(BindWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        this.device.gatt.disconnect();
        this.device.gatt.close();
        this.device.gatt = null;
    }
}
