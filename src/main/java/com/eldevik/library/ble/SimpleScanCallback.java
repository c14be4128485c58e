package com.eldevik.library.ble;

import android.bluetooth.BluetoothDevice;

import com.eldevik.library.ble.error.ScanError;

/**
 * What a BleScanner reports, on the main thread.
 */
public interface SimpleScanCallback {
    /**
     * Called for every advertisement received, with the raw scan record bytes.
     */
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * Called once when the scan cannot run or ends by its time limit.
     */
    void onScanFailed(ScanError error);
}
