/*
 * Adds two swim-counter commands to the inherited connection. Each builds a byte payload and
 * passes it to the inherited write, so each returns false until the link has discovered its
 * services.
 */
package com.eldevik.ble;

import android.content.Context;

import com.eldevik.library.ble.BluetoothHelper;
import com.eldevik.library.ble.constant.BleUuids;

import java.nio.charset.Charset;

/**
 * The swim counter's commands over the helper's connection.
 */
public class BleServiceHelper extends BluetoothHelper {

    public BleServiceHelper(Context context) {
        super(context);
    }

    /**
     * Sets the device clock: the current time as uint32 little-endian seconds, e.g. 1500000000
     * gives 00 2F 68 59.
     */
    public boolean syncTime() {
        long seconds = System.currentTimeMillis() / 1000;
        byte[] value = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Shifting by 8*i moves byte i, counting from the lowest, into place, and the cast
            // keeps only those eight bits, so the array comes out low byte first; any bits above
            // 32 are dropped.
            value[i] = (byte) (seconds >> (8 * i));
        }
        return write(BleUuids.TIME, value);
    }

    /**
     * Writes an ASCII command: "01" starts a swim, "02" ends it and asks for its laps.
     */
    public boolean writeDeviceName(String name) {
        return write(BleUuids.NAME, name.getBytes(Charset.forName("US-ASCII")));
    }
}
