/*
 * Drives a two-stage firmware upgrade from the main thread, with gattCallback built around this
 * instance. stage, scanActive and gatt are read and changed under lock in the methods shown, so a
 * scan result or step arriving after an ending sees stage -1 and returns. Each step is posted as a
 * Runnable to the main-looper handler. postFailure removes every pending one before it posts
 * UpgradeFinishRunnable, so nothing scheduled earlier runs after the end. The device is picked out
 * by comparing the id stored in UserPrefs with twelve hex characters of each scan record.
 */
package com.eldevik.ble;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldevik.files.SwimFiles;
import com.eldevik.library.ble.BleScanner;
import com.eldevik.library.ble.SimpleScanCallback;
import com.eldevik.library.ble.constant.BleUuids;
import com.eldevik.library.ble.constant.UpgradeResult;
import com.eldevik.library.ble.error.ScanError;
import com.eldevik.library.ble.util.BleLog;
import com.eldevik.library.ble.util.HexUtil;
import com.eldevik.swim.R;
import com.eldevik.wecoachSDK.UserPrefs;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Upgrades the bound device's firmware with the image R.raw.oadbin. Stage 0: scan for the device,
 * read its version and battery, write the upgrade command. The device reboots into its upgrade
 * mode; stage 1: scan again, send the image header and then every 16-byte block the device asks
 * for. Every end, success included, goes through failWithError or postFailure.
 */
public class UpgradeSwimWeCoachDevice implements SimpleScanCallback {
    private static final String TAG = "UpgradeSwimWeCoachDevice";

    /** Write: makes the device reboot into its upgrade mode. */
    public static final UUID upgradeCharUuid = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");
    /** OAD image identify (write): the image header. */
    public static final UUID oadCharAUuid = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    /** OAD image block: the device notifies a block index, the app writes the block. */
    public static final UUID oadCharBUuid = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

    final Activity activity;
    final UpgradeGattCallback gattCallback = new UpgradeGattCallback(this);
    /**
     * Main-looper handler: every step and dialog change is posted here, and postFailure clears all
     * of its pending work in one call.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final BleScanner bleHelper;
    /**
     * Makes each stage check and the change that follows it a single step.
     */
    final Object lock = new Object();
    /** Set while a scan is scheduled or running, so only one is. */
    final AtomicBoolean scanActive = new AtomicBoolean(false);
    /** Set once the low battery is reported. */
    final AtomicBoolean batteryLowReported = new AtomicBoolean(false);
    /** Set once a block index past the image is reported. */
    final AtomicBoolean blockOverrunReported = new AtomicBoolean(false);
    /**
     * The whole image, read once at construction; the header is cut from this array.
     */
    final byte[] firmware;
    final int firmwareLength;
    /** The image's version from its header. */
    final int imageVersion;
    /**
     * Compared with equalsIgnoreCase, which returns false for null, so a null id matches no device
     * and the scan runs until it ends.
     */
    private final String deviceId;
    BluetoothGatt gatt;
    /** The last connection state; -1 once the upgrade has ended. */
    int state = 0;
    /** -1 ended, 0 before the upgrade command, 1 the device is in its upgrade mode. */
    int stage = 0;
    MaterialDialog progressDialog;
    /**
     * Created on first use and reused across both stages.
     */
    private ProgressDialog scanDialog;

    /**
     * The image, its version and the bound device id are each fetched once here, so the whole
     * upgrade works from this one snapshot.
     */
    public UpgradeSwimWeCoachDevice(Activity activity) {
        this.activity = activity;
        bleHelper = new BleScanner(activity, this);
        firmware = SwimFiles.readRawResource(activity, R.raw.oadbin);
        firmwareLength = firmware.length;
        imageVersion = SwimFiles.readOadVersion(activity, R.raw.oadbin);
        deviceId = UserPrefs.getUserInfo().getDevice_id();
    }

    /**
     * Starts with the scan for the bound device. Runs on the main thread.
     */
    public void start() {
        scheduleScan();
    }

    /**
     * Shows the scan dialog and starts a scan a second later. Runs on the main thread.
     */
    void scheduleScan() {
        // scanActive is set under the same lock that checks stage, so a scan is never armed after
        // postFailure has marked the end.
        synchronized (lock) {
            if (stage == -1) {
                return;
            }
            scanActive.set(true);
        }
        // One dialog serves both scans; only its message tells the first scan from the rescan for
        // the device in its upgrade mode.
        showScanDialog(stage == 0 ? "正在扫描设备..." : "正在重新扫描设备...");
        handler.postDelayed(new ScanTimeoutRunnable(this), 1000L);
    }

    /**
     * Goes back through the scan after a lost connection.
     */
    void scheduleRetry() {
        // A retry posted before an ending is removed by postFailure's removeCallbacksAndMessages.
        handler.postDelayed(new ReconnectRunnable(this), 2000L);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The id in bytes 5 to 10 of the record decides, as in BleScanCallback.
        if (device == null || scanRecord.length <= 22
                || !HexUtil.toHexString(scanRecord).substring(10, 22).equalsIgnoreCase(deviceId)) {
            return;
        }
        // Checking and clearing scanActive happen as one step. When several advertisements of the
        // device arrive, only the first leads to a connect; later ones find scanActive false.
        synchronized (lock) {
            if (stage == -1 || !scanActive.get()) {
                return;
            }
            scanActive.set(false);
        }
        // Stopping also cancels the scanner's time limit, so no TIME_OUT report follows the
        // connect.
        bleHelper.stopScan();
        showScanDialog(stage == 0 ? "正在连接设备..." : "正在连接升级模式的设备...");
        // Stage 0 connects to the device in its normal mode and stage 1 to the rebooted device,
        // each through its own runnable.
        handler.post(stage == 0 ? new ConnectGattRunnable(this, device)
                : new ConnectGattSecondaryRunnable(this, device));
    }

    @Override
    public void onScanFailed(ScanError error) {
        // Scan errors after the end are ignored; any other error is passed on by its code.
        if (stage != -1) {
            handler.post(new ScanFinishedRunnable(this, error.getCode()));
        }
    }

    /**
     * Called once the services are discovered. Stage 0 reads the version, stage 1 switches on the
     * block requests, opens the progress dialog and sends the image header (bytes 4 to 15 of the
     * image: version, length, uid, reserved).
     */
    void subscribeCharacteristics(BluetoothGatt gatt) {
        synchronized (lock) {
            if (stage == 0) {
                BluetoothGattCharacteristic version = findCharacteristic(gatt, BleUuids.VERSION_CHARACTERISTIC);
                // A false return means the read was never queued, so no result would ever arrive;
                // the upgrade ends at once instead of waiting.
                if (version == null || !gatt.readCharacteristic(version)) {
                    postFailure(UpgradeResult.UPGRADE_FAIL, "读取固件版本失败");
                }
            } else if (stage == 1) {
                BluetoothGattCharacteristic identify = findCharacteristic(gatt, oadCharAUuid);
                BluetoothGattCharacteristic block = findCharacteristic(gatt, oadCharBUuid);
                // Both OAD characteristics are required, and the image must hold at least the 16
                // bytes the header is cut from; otherwise copyOfRange would pad the header with
                // zeros.
                if (identify == null || block == null || firmwareLength < 16) {
                    postFailure(UpgradeResult.UPGRADE_FAIL, "升级失败,请重试...");
                    return;
                }
                // Block notifications are switched on before the header is written, so the
                // device's block requests that follow the header can be received.
                writeNotification(gatt, block, true);
                handler.post(new ShowProgressDialogRunnable(this));
                identify.setValue(Arrays.copyOfRange(firmware, 4, 16));
                identify.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                gatt.writeCharacteristic(identify);
            }
        }
    }

    /**
     * Switches the status notifications, which carry the battery level.
     */
    void setNotificationEnabled(boolean enable) {
        synchronized (lock) {
            // gatt is read under lock because disconnectGatt may clear it. With no link or no
            // status characteristic, a switch-off does nothing, while a switch-on ends the upgrade
            // because the battery level cannot be read.
            BluetoothGattCharacteristic status = gatt == null ? null
                    : findCharacteristic(gatt, BleUuids.STATUS_CHARACTERISTIC);
            if (status != null) {
                writeNotification(gatt, status, enable);
            } else if (enable) {
                postFailure(UpgradeResult.UPGRADE_FAIL, "读取设备电量失败");
            }
        }
    }

    /**
     * The device drops the link and reboots into its upgrade mode; WriteCompleteRunnable scans for
     * it again, so no retry is scheduled meanwhile.
     */
    void writeUpgradeCommand() {
        synchronized (lock) {
            BluetoothGattCharacteristic command = gatt == null ? null : findCharacteristic(gatt, upgradeCharUuid);
            if (command == null) {
                postFailure(UpgradeResult.UPGRADE_FAIL, "升级失败,请重试...");
                return;
            }
            scanActive.set(true);
            command.setValue(new byte[]{1});
            command.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            // stage moves to 1 only when the write was queued, and every later stage test then
            // takes the upgrade-mode branch. A refused write ends the upgrade while still in stage
            // 0.
            if (gatt.writeCharacteristic(command)) {
                stage = 1;
            } else {
                postFailure(UpgradeResult.UPGRADE_FAIL, "升级失败,请重试...");
            }
        }
    }

    void disconnectGatt() {
        synchronized (lock) {
            // gatt is cleared before disconnect and close, so code reading it under lock
            // afterwards sees null rather than a closed link; a second call finds null and does
            // nothing.
            BluetoothGatt current = gatt;
            gatt = null;
            if (current != null) {
                current.disconnect();
                current.close();
            }
        }
    }

    /**
     * Runs on the main thread.
     */
    void dismissScanDialog() {
        if (scanDialog != null && scanDialog.isShowing()) {
            scanDialog.dismiss();
        }
    }

    /**
     * Ends the upgrade with code and the message shown for it.
     */
    void postFailure(int code, String message) {
        synchronized (lock) {
            // Only the first ending counts. Later calls, failWithError(UPGRADE_SUCCESS) included,
            // return here, so at most one UpgradeFinishRunnable is ever posted.
            if (stage == -1) {
                return;
            }
            // stage and state become -1 and scanActive false in one locked step, so scan results,
            // scheduleScan and subscribeCharacteristics that come later all see the end.
            stage = -1;
            state = -1;
            scanActive.set(false);
        }
        BleLog.log(TAG, "upgrade ended: " + code + " " + message);
        bleHelper.stopScan();
        disconnectGatt();
        // Drops every runnable pending on this handler before the finish runnable is posted.
        // Posting first would let this call remove the finish runnable as well.
        handler.removeCallbacksAndMessages(null);
        handler.post(new UpgradeFinishRunnable(this, message));
    }

    /**
     * Ends the upgrade with code and its usual message.
     */
    void failWithError(int code) {
        String message;
        // Only the listed codes get their own message; any other code shows the generic retry
        // message.
        switch (code) {
            case UpgradeResult.UPGRADE_SUCCESS:
                message = "固件升级成功";
                break;
            case UpgradeResult.UPGRADE_CANCEL:
                message = "固件升级已取消";
                break;
            case UpgradeResult.UPGRADE_BATTERY_LOW:
                message = "设备电量不足,请充电后再升级";
                break;
            case UpgradeResult.UPGRADE_IS_LATEST_VERSION:
                message = "已经是最新版本";
                break;
            case UpgradeResult.UPGRADE_SCAN_BLE_DISABLE:
                message = "蓝牙没开启";
                break;
            case UpgradeResult.UPGRADE_SCAN_TIME_OUT:
                message = "没有扫描到设备";
                break;
            default:
                message = "升级失败,请重试...";
                break;
        }
        // postFailure only logs the code; the user sees just the message.
        postFailure(code, message);
    }

    private void showScanDialog(String message) {
        // The cancel listener is attached once, when the dialog is first created. The dialog
        // ignores touches outside it, but the back key still cancels it and reaches
        // UpgradeCancelListener.
        if (scanDialog == null) {
            scanDialog = new ProgressDialog(activity);
            scanDialog.setCanceledOnTouchOutside(false);
            scanDialog.setOnCancelListener(new UpgradeCancelListener(this));
        }
        scanDialog.setMessage(message);
        scanDialog.show();
    }

    private static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid) {
        // Returns the first match in service order. It returns null before discovery, when
        // getServices is empty, or when no service has the uuid.
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    private static void writeNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          boolean enable) {
        // The local flag makes the phone accept notifications, and the descriptor write tells the
        // device. Without a CLIENT_CONFIG descriptor, only the local flag changes.
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }
}
