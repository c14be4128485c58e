/*
 * isServiceDiscovered needs a non-null gatt as well as the flag, so a flag left set never reports
 * a closed link as ready.
 */
package com.eldevik.library.ble;

import android.bluetooth.BluetoothGatt;

/**
 * The GATT link a BluetoothHelper holds: none, connecting, or ready once the services are found.
 */
public class BleConnection {
    BluetoothGatt gatt;
    boolean serviceDiscovered;

    public boolean isServiceDiscovered() {
        return gatt != null && serviceDiscovered;
    }
}
