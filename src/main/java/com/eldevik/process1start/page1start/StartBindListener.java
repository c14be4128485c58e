/*
 * Bind listener for StartActivity: when service binding times out, it still starts the device scan
 * through connectDevice with the stored device id.
 */
package com.eldevik.process1start.page1start;

import com.eldevik.library.ble.BluetoothHelper;

class StartBindListener implements BluetoothHelper.OnBindListener {

    final StartActivity activity;

    StartBindListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindTimeout() {
        activity.connectDevice(activity.userInfo.getDevice_id());
    }

}
