/*
 * Wraps Android's Log and standard output behind one static debug flag shared across the app. Only
 * errors bypass the flag.
 */
package com.eldevik.library.sdk.app;

import android.util.Log;

/**
 * The app's logger. Debug, log, info and print lines are written only while debug is on
 * (AppHolder turns it off at start); errors are always written.
 */
public class LogUtil {
    /**
     * Starts true, so lines logged before anything calls setDebug(false) are still written.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Writes the label and the value on one line of the standard output.
     */
    public static void print(String label, String value) {
        if (debug) {
            // Label and value are joined with no separator, so the label carries its own spacing,
            // as in "code = ".
            System.out.println(label + value);
        }
    }
}
