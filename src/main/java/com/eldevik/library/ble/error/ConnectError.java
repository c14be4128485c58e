/*
 * Lists the ways a connection attempt can fail. Each constant carries a fixed user-facing Chinese
 * message, which getMessage returns as it is.
 */
package com.eldevik.library.ble.error;

/**
 * Why BluetoothHelper.connect did not reach a connected device with its services discovered.
 */
public enum ConnectError {
    ConnectTimeout("连接超时"),
    BluetoothDisabled("手机蓝牙没有打开"),
    InvalidAddress("设备地址无效"),
    ConnectFailed("连接失败"),
    DiscoverServicesFailed("获取设备服务失败");

    private final String message;

    ConnectError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
