/*
 * Turns one lap notification into a SwimFragment by reading six unsigned little-endian 16-bit
 * fields at the even offsets 0 to 10. The public one-argument reader returns only the field at
 * offset 0.
 */
package com.eldevik.ble;

import com.eldevik.process3history.page1history.SwimFragment;

/**
 * Reads the swim counter's lap notifications: six uint16 little-endian values, circleorder,
 * strokes, duration (s), resttime (s), turntime (s) and stoptime. circleorder END_MARK ends the
 * laps of a swim.
 */
public class SwimFragmentParser {
    public static final int END_MARK = 0xFFFF;

    /**
     * null when the notification is shorter than the six values.
     */
    public static SwimFragment parse(byte[] data) {
        // Twelve bytes hold the six two-byte fields; longer notifications are accepted and bytes
        // past index 11 are ignored.
        if (data == null || data.length < 12) {
            return null;
        }
        SwimFragment fragment = new SwimFragment();
        fragment.circleorder = readLittleEndianShort(data, 0);
        fragment.strokes = readLittleEndianShort(data, 2);
        fragment.duration = readLittleEndianShort(data, 4);
        fragment.resttime = readLittleEndianShort(data, 6);
        fragment.turntime = readLittleEndianShort(data, 8);
        fragment.stoptime = readLittleEndianShort(data, 10);
        return fragment;
    }

    /**
     * Unsigned 16-bit little-endian value of bytes 0 and 1, e.g. 0x05, 0x01 gives 261.
     */
    public static int readLittleEndianShort(byte[] data) {
        return readLittleEndianShort(data, 0);
    }

    private static int readLittleEndianShort(byte[] data, int offset) {
        // Masking with 0xFF undoes the sign extension of Java's signed bytes, so results run from
        // 0 to 65535; without the mask, 0xFF would become -1 and spoil the sum. The caller must
        // supply offset + 1 below data.length, which parse ensures through its length check.
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }
}
