/*
 * Drives a Bluetooth LE bind flow from an Activity. startScan begins the scan and opens a
 * selection dialog. Each matching scan result is keyed by a hex slice of its scan record and added
 * to the list on the UI thread. A tap in the list starts a GATT connection with a timeout. A
 * connected state leads to a confirmation dialog, and confirming reports the chosen key to
 * OnBindSuccessListener. The helper Runnables and listeners in this package all reach back into
 * these package-visible fields. connectState is shared between the timeout task and GattCallback
 * under stateLock.
 */
package com.eldevik.library.sdk.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.library.ble.BleScanner;
import com.eldevik.library.ble.SimpleScanCallback;
import com.eldevik.library.ble.error.ScanError;
import com.eldevik.library.ble.util.HexUtil;
import com.eldevik.library.sdk.IdResources;
import com.eldevik.library.sdk.LayoutResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindWeCoachDevice implements SimpleScanCallback {

    public interface OnBindSuccessListener {
        /**
         * called when a bluetooth device is already bound successfully
         */
        void onBindSuccess(String bluetoothMacAddress);
    }

    protected Activity activity;
    protected BleScanner scanner;
    /**
     * Keys are the hex substring taken from the scan record in onDeviceFound, not the device's own
     * getAddress value.
     */
    protected Map<String, BluetoothDevice> devicesByAddress; // <address, device>
    /**
     * Same keys in discovery order. It backs deviceAdapter, so list positions index into it
     * directly.
     */
    protected List<String> deviceNames; // <address>
    protected AlertDialog bindConfirmDialog;
    protected AlertDialog selectionDialog;
    protected String selectedAddress;
    protected ArrayAdapter<String> deviceAdapter;
    protected ListView deviceListView;
    protected ProgressDialog connectProgress;
    protected OnBindSuccessListener listener;
    // 0: not connected, 1: connected, 2: connection timed out
    protected int connectState = 0;
    /**
     * Guards connectState, so that the timeout task and GattCallback never both act on one
     * connection attempt.
     */
    protected final Object stateLock = new Object();
    protected BluetoothGatt gatt = null;
    protected BluetoothGattCallback gattCallback = new GattCallback(this);
    /**
     * Package-visible so AddDeviceTask can hide it once the first device is listed.
     */
    View hintView;

    public BindWeCoachDevice(Activity activity, OnBindSuccessListener listener) {
        this.activity = activity;
        this.listener = listener;
        scanner = new BleScanner(activity, this);
        devicesByAddress = new HashMap<String, BluetoothDevice>();
        deviceNames = new ArrayList<String>();
        Log.i("BindWeCoachDevice", "bindService");
    }

    public void startScan() {
        // The selection dialog is opened right after the scan starts, so devices found later fill
        // its list.
        scanner.startScan(60000);
        showDeviceSelectionDialog();
    }

    protected void disconnect() {
        scanner.stopScan();
        // Skips the GATT teardown when no connection was ever opened or it has already been
        // closed.
        if (gatt != null) {
            activity.runOnUiThread(new DisconnectTask(this));
        }
    }

    @SuppressLint("InflateParams")
    protected void showDeviceSelectionDialog() {
        LayoutInflater layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = layoutInflater.inflate(LayoutResources.dialog_device_selection, null);
        hintView = view.findViewById(IdResources.hint);
        deviceListView = (ListView) view
                .findViewById(IdResources.contentListView);
        Button button = (Button) view
                .findViewById(IdResources.cancelButton);
        button.setOnClickListener(new CancelClickListener(this));
        // The adapter wraps deviceNames itself, so additions by AddDeviceTask appear after
        // notifyDataSetChanged with no copy.
        deviceAdapter = new ArrayAdapter<String>(activity,
                LayoutResources.bluetooth_device_selection_list_item,
                deviceNames);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new DeviceClickListener(this));
        layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")

        View customTitle = layoutInflater.inflate(LayoutResources.bind_device_dialog_title, null);
        TextView titleView = (TextView) customTitle.findViewById(IdResources.dialogueTextTitle);
        // Not cancelable, so the dialog closes only through the cancel button, a device tap or a
        // scan failure.
        selectionDialog = new AlertDialog.Builder(activity)
                .setView(view).setCustomTitle(customTitle).setCancelable(false).create();
        selectionDialog.show();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Devices with no advertised name pass, as well as those with exactly the expected name;
        // every other name is ignored.
        if (device != null && (device.getName() == null || device.getName().equals("WeCoach-Pro"))) {
            Log.i("BindWeCoachDevice", "deviceName:" + (device.getName() == null ? "unknown" : device.getName()) + "macAddress: " + device.getAddress());
            // Drops results weaker than -90 dBm and scan records too short for the substring taken
            // below.
            if (rssi >= -90 && scanRecord.length > 22) {
                // Hex characters 10 through 21 become the device key, so two devices whose records
                // carry the same slice collapse into one entry.
                String key = HexUtil.toHexString(scanRecord).substring(10, 22);

                // Only the first sighting of each key is stored and listed; repeated
                // advertisements are ignored.
                if (!devicesByAddress.containsKey(key)) {
                    devicesByAddress.put(key, device);
                    activity.runOnUiThread(new AddDeviceTask(this, key));
                }
            }
        }
    }

    @Override
    public void onScanFailed(ScanError error) {
        int errorCode = error.getCode();
        // 错误码小于0 表示有问题
        if (errorCode < 0 && devicesByAddress.isEmpty()) {
            if (selectionDialog != null && selectionDialog.isShowing()) {
                selectionDialog.dismiss();
                activity.runOnUiThread(new ScanErrorToastTask(this, errorCode));
            }
        }
    }

    final void showBindConfirmDialog() {
        if (connectProgress != null && connectProgress.isShowing()) {
            connectProgress.dismiss();
        }

        // Repeated connected events do not stack a second confirmation dialog while one is already
        // showing.
        if (bindConfirmDialog == null || !bindConfirmDialog.isShowing()) {
            final View.OnClickListener cancel = new DisconnectClickListener(this);
            final View.OnClickListener ok = new ConfirmClickListener(this);
            activity.runOnUiThread(new BindDialogTask(this, ok, cancel));
        }
    }
}
