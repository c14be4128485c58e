/*
 * Handles the result of connecting to the bound device. Success marks the device ready and
 * continues at once, resuming a swim in progress or scheduling a refresh. Failure is reported only
 * while the device is not ready: it closes the progress dialog, disconnects and shows a timeout or
 * error message.
 */
package com.eldevik.process1start.page1start;

import com.eldevik.library.ble.ConnectionCallback;
import com.eldevik.library.ble.error.ConnectError;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.AppSupport;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.swim.R;

class BleConnectCallback extends ConnectionCallback {

    final StartActivity activity;

    BleConnectCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.isDeviceReady = true;
        refreshWithoutDelay();
    }

    @Override
    public void onConnectFailed(ConnectError reason) {
        // connectDevice resets isDeviceReady before each scan. So failures are shown for an
        // attempt that never connected, and are silent once onConnected has run.
        if (!activity.isDeviceReady) {
            AppSupport.progressHelper.dismiss();
            activity.bleHelper.disconnect();
            if (reason == ConnectError.ConnectTimeout) {
                ToastUtil.showToast(AppHolder.getAppContext(), activity.getString(R.string.bind_time_out));
            } else {
                ToastUtil.showToast(AppHolder.getAppContext(), reason.getMessage());
            }
        }
    }
    private void refreshWithoutDelay() {
        if (activity.isSwimming) {
            activity.resumeSwim();
        } else {
            activity.scheduleRefresh();
        }
    }

}
