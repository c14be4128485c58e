/*
 * Opens a direct GATT connection (autoConnect false) to the given device, sends its events to
 * device.gattCallback and stores the new handle in device.gatt.
 */
package com.eldevik.ble;

import android.bluetooth.BluetoothDevice;

class ConnectGattRunnable implements Runnable {
    final UpgradeSwimWeCoachDevice device;
    final BluetoothDevice bluetoothDevice;

    ConnectGattRunnable(UpgradeSwimWeCoachDevice device, BluetoothDevice bluetoothDevice) {
        this.device = device;
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public void run() {
        device.gatt = bluetoothDevice.connectGatt(device.activity, false,
                device.gattCallback);
    }
}
