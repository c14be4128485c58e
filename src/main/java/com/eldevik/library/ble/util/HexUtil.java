/*
 * Encodes bytes as upper-case hex text, two characters per byte, for logging raw packets.
 */
package com.eldevik.library.ble.util;

public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex characters per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF". null gives
     * an empty string.
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The right shift keeps the sign of a negative byte, so the mask is needed: (byte)
            // 0xFF >> 4 is -1, and masked to 15 it gives 'F'.
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}
