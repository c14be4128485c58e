/*
 * Sends library log lines to Android's Log at info or debug level, but only while one static flag
 * shared by all callers is on. The flag starts off.
 */
package com.eldevik.library.ble.util;

import android.util.Log;

/**
 * Logging of the BLE library, silent unless switched on with setDebug(true).
 */
public class BleLog {
    private static boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String message) {
        if (debug) {
            Log.i(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
