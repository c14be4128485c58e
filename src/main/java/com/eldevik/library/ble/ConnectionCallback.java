/*
 * BluetoothHelper keeps a ConnectionCallback only until it calls one of these methods. onConnected
 * also waits for the notification descriptors, and onConnectFailed receives the ConnectError that
 * was passed to fail.
 */
package com.eldevik.library.ble;

import com.eldevik.library.ble.error.ConnectError;

/**
 * Outcome of BluetoothHelper.connect, reported once on the main thread.
 */
public abstract class ConnectionCallback {

    /**
     * The device is connected and its services are discovered.
     */
    public abstract void onConnected();

    public abstract void onConnectFailed(ConnectError reason);
}
