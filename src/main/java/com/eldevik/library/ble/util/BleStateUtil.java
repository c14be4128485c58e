/*
 * Turns a BluetoothProfile connection state into readable text for logs, using the profile
 * constant names.
 */
package com.eldevik.library.ble.util;

import android.bluetooth.BluetoothProfile;

public class BleStateUtil {

    /**
     * Names a BluetoothProfile connection state; any other value is given as its number.
     */
    public static String stateToString(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            default:
                // Unknown values become their decimal text, so 7 gives "7" and the raw number
                // still reaches the log.
                return String.valueOf(state);
        }
    }
}
