package com.eldevik.swim;

/**
 * Process-wide flags.
 */
public class GlobalState {

    /**
     * True from the start of the process until StartActivity's first resume has checked
     * Bluetooth and offered the bind scan.
     */
    public static boolean sNeedsBluetoothCheck = true;
}
