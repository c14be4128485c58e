/*
 * Wraps the platform LE scanner for one SimpleScanCallback. startScan checks support and adapter
 * state, arms a main-thread timeout and starts scanning. Platform callbacks are reposted to the
 * main handler as FoundTask or FailTask, and TimeoutTask ends the scan. leScanner doubles as the
 * running flag: it is non-null only between a successful start and stopScan.
 */
package com.eldevik.library.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.eldevik.library.ble.error.ScanError;
import com.eldevik.library.ble.util.BleLog;

/**
 * LE scan through the phone's adapter. Results and failures reach the SimpleScanCallback on the
 * main thread. A scan runs until stopScan or its time limit; reaching the limit reports
 * ScanError.TIME_OUT.
 */
public class BleScanner {
    private static final String TAG = "BleScanner";

    private final Context context;
    private final SimpleScanCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LeCallback leCallback = new LeCallback();
    private final TimeoutTask timeoutTask = new TimeoutTask();
    private BluetoothLeScanner leScanner;

    public BleScanner(Context context, SimpleScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Stops a scan already running, then starts a new one that ends after timeoutMillis.
     */
    public void startScan(long timeoutMillis) {
        // Stopping first also cancels the previous timeout, so one scan's limit never ends the
        // next scan.
        stopScan();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Failures are posted rather than called directly, so the callback runs on the main thread
        // after startScan has returned, never inside it.
        if (adapter == null || !context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            handler.post(new FailTask(ScanError.NOT_SUPPORTED));
        } else if (!adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            handler.post(new FailTask(ScanError.BLUETOOTH_DISABLED));
        } else {
            BleLog.debug(TAG, "startScan " + timeoutMillis);
            leScanner = adapter.getBluetoothLeScanner();
            // For example, startScan(10000) ends with TIME_OUT ten seconds later unless stopScan
            // runs first.
            handler.postDelayed(timeoutTask, timeoutMillis);
            leScanner.startScan(leCallback);
        }
    }

    public void stopScan() {
        handler.removeCallbacks(timeoutTask);
        if (leScanner != null) {
            // The field is cleared before the platform stop, so FoundTask drops results already
            // posted, and a second stopScan finds null and does nothing.
            BluetoothLeScanner scanner = leScanner;
            leScanner = null;
            try {
                scanner.stopScan(leCallback);
            } catch (IllegalStateException e) {
                // Bluetooth went off meanwhile: the scan is already over.
                BleLog.debug(TAG, "stopScan: " + e.getMessage());
            }
        }
    }

    private class LeCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            // A result without a record is passed on as an empty array, never null, so receivers
            // can read its length.
            byte[] bytes = record == null ? new byte[0] : record.getBytes();
            handler.post(new FoundTask(result, bytes));
        }

        @Override
        public void onScanFailed(int errorCode) {
            BleLog.debug(TAG, "onScanFailed " + errorCode);
            // Every platform failure code is reported as NOT_SUPPORTED. stopScan runs first, so
            // the pending timeout cannot add a TIME_OUT report.
            stopScan();
            handler.post(new FailTask(ScanError.NOT_SUPPORTED));
        }
    }

    /**
     * Hands a result on unless the scan was stopped after it arrived.
     */
    private class FoundTask implements Runnable {
        final ScanResult result;
        final byte[] scanRecord;

        FoundTask(ScanResult result, byte[] scanRecord) {
            this.result = result;
            this.scanRecord = scanRecord;
        }

        @Override
        public void run() {
            if (leScanner != null) {
                callback.onDeviceFound(result.getDevice(), result.getRssi(), scanRecord);
            }
        }
    }

    private class FailTask implements Runnable {
        final int code;

        FailTask(int code) {
            this.code = code;
        }

        @Override
        public void run() {
            // Unlike FoundTask, this does not check leScanner, so a posted failure is delivered
            // even if a stop comes before it runs.
            callback.onScanFailed(new ScanError(code));
        }
    }

    private class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // stopScan runs before the callback, so a callback that starts a new scan is not
            // undone by it.
            stopScan();
            callback.onScanFailed(new ScanError(ScanError.TIME_OUT));
        }
    }
}
