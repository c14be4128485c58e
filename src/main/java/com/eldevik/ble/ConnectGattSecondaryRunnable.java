/*
 * Same body as ConnectGattRunnable: connects directly without auto-connect, routes events to
 * device.gattCallback, and overwrites device.gatt with the handle it returns.
 */
package com.eldevik.ble;

import android.bluetooth.BluetoothDevice;

class ConnectGattSecondaryRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;
    final BluetoothDevice bluetoothDevice;

    ConnectGattSecondaryRunnable(UpgradeSwimWeCoachDevice device, BluetoothDevice bluetoothDevice) {
        this.device = device;
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public void run() {
        device.gatt = bluetoothDevice.connectGatt(device.activity, false,
                device.gattCallback);
    }
}
