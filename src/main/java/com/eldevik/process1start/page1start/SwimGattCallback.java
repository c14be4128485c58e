/*
 * Drives the swim through GATT events and changes shared fields of StartActivity directly:
 * isSwimming, the prefs keys swim_status and swim_start_time, and swimRecords. A successful TIME
 * write hands control back to startSwimming, and the next successful NAME write marks the start.
 * DATA notifications fill swimRecords until the end mark arrives. At that point the activity
 * disconnects and asks for the pool length.
 */
package com.eldevik.process1start.page1start;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.eldevik.ble.SwimFragmentParser;
import com.eldevik.library.ble.GattCallback;
import com.eldevik.library.ble.constant.BleUuids;
import com.eldevik.library.sdk.app.AppSupport;
import com.eldevik.process3history.page1history.SwimFragment;

/**
 * The swim flow on the device's answers, on the main thread. Starting: TIME written, then "01";
 * NAME written means the swim has begun. Syncing: "02" makes the device send one lap a
 * notification and then the end mark.
 */
class SwimGattCallback extends GattCallback {

    final StartActivity activity;

    SwimGattCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        // A failed write is ignored: no flag changes and the progress dialog stays up.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        // The !isSwimming check keeps a later NAME write during a swim, such as "02" sent to sync,
        // from restarting the swim or resetting its start time.
        if (BleUuids.TIME.equals(characteristic.getUuid())) {
            activity.startSwimming();
        } else if (BleUuids.NAME.equals(characteristic.getUuid()) && !activity.isSwimming) {
            // "01" was written: the swim starts now.
            activity.isSwimming = true;
            // Flag and start time go into prefs, so the running state outlives this activity
            // instance.
            activity.prefs.edit().putBoolean("swim_status", true)
                    .putLong("swim_start_time", System.currentTimeMillis()).apply();
            AppSupport.progressHelper.dismiss();
            activity.refreshStatusView();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (!BleUuids.DATA.equals(characteristic.getUuid())) {
            return;
        }
        // The length check comes first, so a packet shorter than two bytes never has its first two
        // bytes read as the end mark.
        if (value.length >= 2
                && SwimFragmentParser.readLittleEndianShort(value) == SwimFragmentParser.END_MARK) {
            // All laps are in: the swim is over and its records wait for the pool length.
            activity.isSwimming = false;
            // The flag is cleared and the link closed before the picker opens, so the records are
            // complete when the pool length is chosen.
            activity.prefs.edit().putBoolean("swim_status", false).apply();
            AppSupport.progressHelper.dismiss();
            activity.bleHelper.disconnect();
            activity.refreshStatusView();
            activity.showPickerDialog();
        } else {
            // A packet parse cannot read comes back null and is dropped.
            SwimFragment fragment = SwimFragmentParser.parse(value);
            if (fragment != null) {
                // Keyed by lap number, so a lap sent twice replaces its earlier copy instead of
                // being counted twice.
                activity.swimRecords.put(fragment.circleorder, fragment);
            }
        }
    }
}
