/*
 * Simulates the counter on Robolectric's Bluetooth shadows. The constructor makes a remote device,
 * registers itself as that device's GATT connection interceptor and adds one scan result.
 * onNewGattConnection then builds the services for each new connection and wraps the phone's
 * callback in a Link. Link passes every callback on to the phone first and then reacts to it,
 * updating the public fields that tests read and answering through send, which posts on the main
 * looper. Because upgradeMode is read only when a connection is made, the upgrade write takes
 * effect on the next connection, which then offers only the OAD service.
 */
package com.eldevik.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import com.eldevik.ble.UpgradeSwimWeCoachDevice;
import com.eldevik.library.ble.constant.BleUuids;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Test stand-in for the swim counter, played on Robolectric's Bluetooth shadows. It advertises its
 * 6-byte id at bytes 5..10 of its scan record and answers GATT as the device does: TIME and NAME
 * writes ("01" starts a swim, "02" sends the laps and the end mark), status notifications with the
 * battery, the version read, the upgrade command (reboot into the upgrade mode) and the OAD image
 * blocks. Its answers reach the phone later on the main looper, as radio answers do.
 */
public class SwimCounter implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID OAD_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");

    /**
     * Copied into the scan record as 6 bytes; a shorter array makes arraycopy throw.
     */
    public final byte[] id;
    public final BluetoothDevice device;
    /**
     * Offered little-endian by the version characteristic on each normal connection, and replaced
     * by the image header's version when the last block arrives.
     */
    public int version = 1;
    /**
     * Sent as the last two bytes of the status notification. 1500 is 0x05DC, so the bytes are 0xDC
     * then 0x05.
     */
    public int battery = 1500;
    /** Laps sent after "02": circleorder, strokes, duration, resttime, turntime, stoptime. */
    public final List<int[]> laps = new ArrayList<>();
    /** ASCII commands written to NAME, in order. */
    public final List<String> commands = new ArrayList<>();
    /**
     * Set from the 4-byte unsigned TIME write, so a long is needed to hold every value.
     */
    public long clockSeconds;
    /**
     * Read only in onNewGattConnection, so a change affects the next connection, not the current
     * one.
     */
    public boolean upgradeMode;
    /** The image as received block by block in the upgrade mode. */
    public byte[] image = new byte[0];
    /**
     * The version from the OAD header, held back until the last block before it is copied into
     * version.
     */
    private int imageVersion;
    /**
     * Posting on the main looper delivers every answer after the current callback returns, in the
     * order it was sent.
     */
    private final Handler radio = new Handler(Looper.getMainLooper());

    public SwimCounter(String address, byte[] id) {
        this.id = id;
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication()
                .getSystemService(BluetoothManager.class).getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(this);
        // 31 bytes is the legacy advertising payload size; unused bytes stay 0.
        byte[] record = new byte[31];
        record[0] = 2;                    // flags
        record[1] = 1;
        record[2] = 6;
        // Length 9 covers the type byte and 8 data bytes: the id at bytes 5..10 and zeros at 11
        // and 12.
        record[3] = 9;                    // manufacturer data: the id and two more bytes
        record[4] = (byte) 0xFF;
        System.arraycopy(id, 0, record, 5, 6);
        // Registered with the shadow scanner at RSSI -50 with timestamp 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0L));
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt sg = shadowOf(gatt);
        // Swapping the phone's callback for a Link routes every event through this class, so the
        // counter can answer writes.
        sg.setGattCallback(new Link(gatt, sg.getGattCallback()));
        BluetoothGattService service;
        // In upgrade mode only the OAD service exists, so the phone finds none of the normal
        // characteristics.
        if (upgradeMode) {
            service = new BluetoothGattService(OAD_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            add(sg, service, UpgradeSwimWeCoachDevice.oadCharAUuid, BluetoothGattCharacteristic.PROPERTY_WRITE);
            add(sg, service, UpgradeSwimWeCoachDevice.oadCharBUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        } else {
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            add(sg, service, BleUuids.DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            add(sg, service, BleUuids.TIME, BluetoothGattCharacteristic.PROPERTY_WRITE);
            add(sg, service, BleUuids.NAME, BluetoothGattCharacteristic.PROPERTY_WRITE);
            add(sg, service, BleUuids.STATUS_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            add(sg, service, UpgradeSwimWeCoachDevice.upgradeCharUuid, BluetoothGattCharacteristic.PROPERTY_WRITE);
            // The version is fixed into the characteristic when the connection is made: version 2
            // reads as bytes 2, 0.
            add(sg, service, BleUuids.VERSION_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_READ)
                    .setValue(new byte[] {(byte) version, (byte) (version >> 8)});
        }
        sg.addDiscoverableService(service);
        // The connection is reported later on the looper, not from inside the connect call.
        radio.post(() -> sg.notifyConnection(device.getAddress()));
    }

    private static BluetoothGattCharacteristic add(ShadowBluetoothGatt sg, BluetoothGattService service,
            UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // A notifying characteristic gets the client-config descriptor and the shadow's permission
        // to notify, so the phone can subscribe to it.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(BleUuids.CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            sg.allowCharacteristicNotification(c);
        }
        service.addCharacteristic(c);
        // Returned so that the caller can set an initial value.
        return c;
    }

    /**
     * Packs each int as two little-endian bytes and keeps only the low 16 bits: u16(0xFFFF, 1)
     * gives FF FF 01 00.
     */
    private static byte[] u16(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[2 * i] = (byte) values[i];
            out[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return out;
    }

    /** The phone's end of one connection: hands every event on, and the device answers. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;

        Link(BluetoothGatt gatt, BluetoothGattCallback phone) {
            this.gatt = gatt;
            this.phone = phone;
        }

        void send(UUID uuid, byte[] value) {
            radio.post(() -> {
                // An answer queued before a disconnect is dropped rather than delivered to a
                // closed connection.
                if (!shadowOf(gatt).isConnected()) {
                    return;
                }
                for (BluetoothGattService s : gatt.getServices()) {
                    BluetoothGattCharacteristic c = s.getCharacteristic(uuid);
                    if (c != null) {
                        // Storing the value in the characteristic as well means the phone sees the
                        // same bytes whether it uses the callback's argument or reads the
                        // characteristic.
                        c.setValue(value);
                        phone.onCharacteristicChanged(gatt, c, value);
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) {
            phone.onCharacteristicRead(g, c, v, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            phone.onDescriptorWrite(g, d, status);
            // Only enabling notifications on STATUS triggers the battery report. Battery 1410
            // (0x0582) puts 0x82 at byte 12 and 0x05 at byte 13; every other byte is 0.
            if (d.getCharacteristic().getUuid().equals(BleUuids.STATUS_CHARACTERISTIC)
                    && Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                byte[] status14 = new byte[14];
                status14[12] = (byte) battery;
                status14[13] = (byte) (battery >> 8);
                send(BleUuids.STATUS_CHARACTERISTIC, status14);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Copied before the phone's callback runs, so later changes to the characteristic
            // cannot alter what is parsed below.
            byte[] v = c.getValue().clone();
            UUID uuid = c.getUuid();
            phone.onCharacteristicWrite(g, c, status);
            if (uuid.equals(BleUuids.TIME)) {
                // Four little-endian bytes masked to unsigned, so bytes 10 00 00 00 (hex) give 16
                // seconds; at least four bytes are expected.
                clockSeconds = (v[0] & 0xFFL) | (v[1] & 0xFFL) << 8 | (v[2] & 0xFFL) << 16 | (v[3] & 0xFFL) << 24;
            } else if (uuid.equals(BleUuids.NAME)) {
                String command = new String(v, StandardCharsets.US_ASCII);
                commands.add(command);
                // Any other command is only recorded. "02" replays every lap as six 16-bit fields,
                // then sends an end record whose first field is 0xFFFF.
                if (command.equals("02")) {
                    for (int[] lap : laps) {
                        send(BleUuids.DATA, u16(lap));
                    }
                    send(BleUuids.DATA, u16(0xFFFF, 0, 0, 0, 0, 0));
                }
            } else if (uuid.equals(UpgradeSwimWeCoachDevice.upgradeCharUuid)) {
                // Only sets the flag; the OAD service appears on the next connection.
                upgradeMode = true;
            } else if (uuid.equals(UpgradeSwimWeCoachDevice.oadCharAUuid)) {
                // image header: version, length in 4-byte words, uid, reserved
                imageVersion = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
                // The length counts 4-byte words: bytes 10 00 at positions 2 and 3 mean 16 words,
                // a 64-byte image. Block 0 is requested next.
                image = new byte[((v[2] & 0xFF) | (v[3] & 0xFF) << 8) * 4];
                send(UpgradeSwimWeCoachDevice.oadCharBUuid, u16(0));
            } else if (uuid.equals(UpgradeSwimWeCoachDevice.oadCharBUuid)) {
                int index = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
                // Each block is a 2-byte little-endian index followed by 16 data bytes placed at
                // index*16, so block 3 fills bytes 48..63.
                System.arraycopy(v, 2, image, index * 16, 16);
                // For a 64-byte image, block 3 ends at (3+1)*16 = 64, which is not below 64, so no
                // further block is requested and the upgrade completes.
                if ((index + 1) * 16 < image.length) {
                    send(UpgradeSwimWeCoachDevice.oadCharBUuid, u16(index + 1));
                } else {
                    version = imageVersion;
                    // Clearing the flag makes the next connection offer the normal service again,
                    // with the new version.
                    upgradeMode = false;
                }
            }
        }
    }
}
