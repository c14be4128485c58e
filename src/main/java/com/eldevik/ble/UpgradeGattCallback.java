/*
 * Drives the firmware upgrade from Android's GATT callbacks, reading and updating fields of
 * UpgradeSwimWeCoachDevice. Connecting starts service discovery and then subscribeCharacteristics;
 * a device version below imageVersion enables notifications; a status value above 1410 sends the
 * upgrade command; a successful command write disconnects and calls scheduleScan 3 s later.
 * Notifications on oadCharBUuid carry a block index that is answered with 16 firmware bytes, and
 * disconnects are handled according to the device's stage.
 */
package com.eldevik.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.eldevik.library.ble.constant.BleUuids;
import com.eldevik.library.ble.constant.UpgradeResult;
import com.eldevik.library.ble.util.BleLog;
import com.eldevik.library.ble.util.BleStateUtil;
import com.eldevik.library.ble.util.HexUtil;
import com.eldevik.library.sdk.app.LogUtil;
import com.eldevik.wecoachSDK.UpgradeStatusPrf;
import com.cocosw.favor.FavorAdapter;

import java.util.UUID;

class UpgradeGattCallback extends BluetoothGattCallback {
    private static final String TAG = "UpgradeSwimWeCoachDevice";

    final UpgradeSwimWeCoachDevice device;

    UpgradeGattCallback(UpgradeSwimWeCoachDevice device) {
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt,
                                        int status, int newState) {
        BleLog.debug(TAG, "onConnectionStateChange: State = "
                + BleStateUtil.stateToString(status) + " newState = "
                + BleStateUtil.stateToString(newState));
        // Connection events are serialized on device.lock; once state is -1 every later event is a
        // no-op, so nothing restarts after that.
        synchronized (device.lock) {
            if (device.state == -1) {
                return;
            }
            device.state = newState;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                BleLog.debug(TAG,
                        "gatt.discoverServices()");
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The GATT handle is released on every disconnect before the stage decides whether
                // to retry, fail or stay quiet (stage -1).
                device.disconnectGatt();
                if (device.stage == -1) {
                    return;
                }
                if (device.stage == 0) {
                    // Stage 0 retries only when no scan is flagged active yet, so repeated
                    // disconnect events schedule a single retry.
                    if (!device.scanActive.get()) {
                        device.scanActive.set(true);
                        device.scheduleRetry();
                    }
                } else if (device.stage == 1) {
                    device.postFailure(UpgradeResult.UPGRADE_FAIL,
                            "蓝牙断开了");
                }
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
        BleLog.debug(TAG, "onCharacteristicWrite: " + status);
        // Only a successful write of the upgrade command acts here; other statuses and block
        // writes to oadCharBUuid fall through with no effect.
        if (characteristic.getUuid().equals(UpgradeSwimWeCoachDevice.upgradeCharUuid)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                device.disconnectGatt();
                device.handler.postDelayed(
                        new WriteCompleteRunnable(this), 3000L);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BleLog.debug(TAG, "onServicesDiscovered: " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            device.subscribeCharacteristics(gatt);
        } else if (status == 129) {
            device.postFailure(UpgradeResult.UPGRADE_FAIL,
                    "蓝牙状态不对(129),重启蓝牙试试");
        } else {
            device.disconnectGatt();
            device.scheduleRetry();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        BleLog.debug(TAG, "onCharacteristicChanged");
        if (characteristic.getUuid().equals(BleUuids.STATUS_CHARACTERISTIC)) {
            // getIntValue returns null when the value is shorter than 14 bytes, and such
            // notifications are skipped.
            Integer batteryLevel = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT16, 12);
            if (batteryLevel != null) {
                // Values above 1410 send the upgrade command and stop notifications; 1410 or less
                // fails with UPGRADE_BATTERY_LOW just once, guarded by batteryLowReported.
                if (batteryLevel.intValue() > 1410) {
                    device.writeUpgradeCommand();
                    device.setNotificationEnabled(false);
                } else if (!device.batteryLowReported.get()) {
                    device.batteryLowReported.set(true);
                    device.failWithError(UpgradeResult.UPGRADE_BATTERY_LOW);
                }
            }
        } else if (characteristic.getUuid().equals(UpgradeSwimWeCoachDevice.oadCharBUuid)) {
            // The block index is little-endian over bytes 0 and 1: bytes 5 and 1 give 5 + 1*256 =
            // 261, so blockOffset is 261*16 = 4176.
            int blockIndex = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue()
                    + characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT8, 1)
                    .intValue() * 16 * 16;
            BleLog.debug(TAG, "offset: " + blockIndex);
            int blockOffset = blockIndex * 16;
            // An index past the image fails the upgrade, reported only once through
            // blockOverrunReported even if more requests arrive.
            if (blockOffset >= device.firmwareLength) {
                if (!device.blockOverrunReported.get()) {
                    device.blockOverrunReported.set(true);
                    device.postFailure(UpgradeResult.UPGRADE_FAIL,
                            "升级失败,请重试...");
                }
            } else {
                // The reply is the request's two index bytes followed by 16 firmware bytes
                // starting at blockOffset, 18 bytes in all.
                byte[] data = new byte[18];
                byte[] oldData = characteristic.getValue();
                for (int i = 0; i < 2; i++) {
                    data[i] = oldData[i];
                }
                for (int i = 0; i < 16; i++) {
                    data[(i + 2)] = device.firmware[(blockOffset + i)];
                }
                StringBuffer dataText = new StringBuffer();
                for (int i = 0; i < data.length; i++) {
                    dataText.append(String.format("%d ", data[i]));
                }
                BleLog.debug("bindata", "data: " + dataText.toString());
                // Progress is queued before the write is issued and runs 500 ms later on the
                // device handler.
                device.handler.postDelayed(
                        new ProgressUpdateRunnable(this,
                                blockOffset), 500L);
                characteristic
                        .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                characteristic.setValue(data);
                gatt.writeCharacteristic(characteristic);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
        UUID uuid = characteristic.getUuid();
        byte[] data = characteristic.getValue();
        LogUtil.debug(TAG, "onCharacteristicRead: " + uuid.toString()
                + " data: " + HexUtil.toHexString(data));
        if (BleUuids.VERSION_CHARACTERISTIC.equals(uuid)) {
            // The version is read as a little-endian 16-bit value and saved to UpgradeStatusPrf
            // before the comparison, so it is stored even when no upgrade follows.
            int version = SwimFragmentParser.readLittleEndianShort(data);
            new FavorAdapter.Builder(device.activity).build().create(UpgradeStatusPrf.class).setUpgradeStatus(version);
            // The upgrade goes ahead only when imageVersion is strictly greater than the device
            // version.
            if (device.imageVersion > version) {
                // Only this branch turns notifications on; the status handler above turns them off
                // again once the command is sent.
                device.setNotificationEnabled(true);
            } else {
                device.failWithError(UpgradeResult.UPGRADE_IS_LATEST_VERSION);
            }
        }
    }
}
