/*
 * List tap handler: stops scanning, opens a GATT connection to the chosen device, swaps the
 * selection dialog for a progress dialog and schedules ConnectTimeoutTask.
 */
package com.eldevik.library.sdk.ble;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class DeviceClickListener implements AdapterView.OnItemClickListener {
    final BindWeCoachDevice device;

    DeviceClickListener(BindWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        device.scanner.stopScan();
        // The position indexes deviceNames directly, since that list backs the adapter.
        device.selectedAddress = device.deviceNames.get(position);
        BluetoothDevice bluetoothDevice = device.devicesByAddress
                .get(device.selectedAddress);
        // autoConnect is false, so this is a direct connection attempt whose result arrives in
        // GattCallback.
        device.gatt = bluetoothDevice.connectGatt(device.activity,
                false, device.gattCallback);
        device.selectionDialog.dismiss();
        device.connectProgress = new ProgressDialog(
                device.activity);
        device.connectProgress.setCancelable(false);
        device.connectProgress.setMessage("正在连接蓝牙");
        device.connectProgress.show();
        // The Handler is bound to the calling thread's looper, the UI thread for a click, and
        // fires 4000 ms later whether or not the connection succeeded; ConnectTimeoutTask checks
        // connectState to decide.
        new Handler()
                .postDelayed(new ConnectTimeoutTask(this),
                        4000);
    }
}
