/*
 * Wraps one negative scan failure code in an object. The code is fixed at construction and read
 * back with getCode.
 */
package com.eldevik.library.ble.error;

/**
 * Why a scan ended without being stopped. Every code is below 0.
 */
public class ScanError {
    /** The phone has no Bluetooth LE. */
    public static final int NOT_SUPPORTED = -2;
    /** Bluetooth is switched off. */
    public static final int BLUETOOTH_DISABLED = -1;
    /** The time limit passed before the scan was stopped. */
    public static final int TIME_OUT = -3;

    private final int code;

    /**
     * Any int is accepted here; nothing checks that it is one of the constants above.
     */
    public ScanError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
