/*
 * Receives GATT connection state changes for the bind flow. Once the timeout has marked the
 * attempt as failed (state 2), it ignores every event. On STATE_CONNECTED it sets state 1 under
 * stateLock and asks the binder to show the confirmation dialog. Other new states are only logged.
 */
package com.eldevik.library.sdk.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.eldevik.library.ble.util.BleLog;
import com.eldevik.library.ble.util.BleStateUtil;

class GattCallback extends BluetoothGattCallback {
    final BindWeCoachDevice device;

    GattCallback(BindWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                        int newState) {
        BleLog.log(
                "BindWeCoachDevice",
                "onConnectionStateChange: State = " + BleStateUtil.stateToString(status)
                        + " newState = " + BleStateUtil.stateToString(newState));
        // Early exit for events arriving after the timeout already gave up on this attempt.
        synchronized (this.device.stateLock) {
            /**
             * dealing when connecting timeout that request is already responsed
             * after disconnection
             */
            if (this.device.connectState == 2) {
                return;
            }
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            synchronized (this.device.stateLock) {
                // The timeout may have fired since the check above.
                if (this.device.connectState == 2) {
                    return;
                }
                // Marking the attempt connected under the lock makes a later ConnectTimeoutTask
                // skip its failure path.
                this.device.connectState = 1;
            }
            // Called outside the lock; showBindConfirmDialog posts its dialog work to the UI
            // thread.
            this.device.showBindConfirmDialog();
        }
    }
}
