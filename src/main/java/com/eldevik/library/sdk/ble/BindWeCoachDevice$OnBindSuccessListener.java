package com.eldevik.library.sdk.ble;

public interface BindWeCoachDevice$OnBindSuccessListener {
    /**
     * called when a bluetooth device is already bound successfully
     */
    void onBindSuccess(String bluetoothMacAddress);
}
