/*
 * Filters Bluetooth scan results for the bound device and passes its address to
 * StartActivity.connectBle. Scan failures close the progress dialog.
 */
package com.eldevik.process1start.page1start;

import android.bluetooth.BluetoothDevice;

import com.eldevik.library.ble.SimpleScanCallback;
import com.eldevik.library.ble.error.ScanError;
import com.eldevik.library.ble.util.HexUtil;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.AppSupport;
import com.eldevik.library.sdk.app.LogUtil;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.dialog.DialogUtils;
import com.eldevik.swim.R;

/**
 * Description: 蓝牙扫描的回调
 */
class BleScanCallback implements SimpleScanCallback {
    final StartActivity activity;
    final String deviceId;

    BleScanCallback(StartActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Locks on this callback so scan results are handled one at a time.
        synchronized (this) {
            LogUtil.log(StartActivity.TAG, "onScan " + device + " " + rssi);
            // Accepts devices with no name or with the one expected model name; all others are
            // ignored.
            if (device != null && (device.getName() == null || device.getName().equals("WeCoach-Pro"))) {
                // Results weaker than -90 dBm are skipped. The length check keeps the record long
                // enough for the substring below.
                if (rssi >= -90 && scanRecord.length > 22) {
                    String hex = HexUtil.toHexString(scanRecord);
                    // Takes hex characters 10 to 21, twelve in all. They are compared
                    // case-insensitively with the stored deviceId, so a lower-case id still
                    // matches upper-case hex.
                    String id = hex.substring(10, 22);
                    if (deviceId.equalsIgnoreCase(id)) {
                        LogUtil.log(StartActivity.TAG, "connect " + device.getAddress());
                        activity.connectBle(device.getAddress());
                    }
                }

            }
        }
    }

    @Override
    public void onScanFailed(ScanError reason) {
        // Every failure closes the progress dialog. Only no Bluetooth LE and Bluetooth off show a message.
        AppSupport.progressHelper.dismiss();
        // Any other failure code ends with only the dismissed dialog.
        switch (reason.getCode()) {
            case ScanError.NOT_SUPPORTED:
                DialogUtils.createTipDialog(activity, activity.getString(R.string.sorry),
                        activity.getString(R.string.bluetooth_not_support), activity.getString(R.string.bug_report), null).show();
                break;
            case ScanError.BLUETOOTH_DISABLED:
                ToastUtil.showToast(AppHolder.getAppContext(), "手机蓝牙没有打开");
                break;
            default:
                break;
        }
    }
}
