package com.eldevik.library.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * What BluetoothHelper hands on from the connected device, on the main thread. Override what is
 * needed; the rest does nothing.
 */
public abstract class GattCallback {

    /**
     * A write started by the helper has finished; status 0 is success.
     */
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
    }

    /**
     * A notification arrived. value is the notified bytes, copied when they arrived.
     */
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
    }
}
