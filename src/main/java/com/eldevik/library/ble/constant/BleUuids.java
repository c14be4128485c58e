package com.eldevik.library.ble.constant;

import java.util.UUID;

/**
 * The swim counter's characteristics (see BleServiceHelper and UpgradeGattCallback).
 */
public class BleUuids {
    /** Notify: one lap a notification. */
    public static final UUID DATA = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /** Write: the current time, uint32 little-endian seconds. */
    public static final UUID TIME = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /** Write: ASCII command, "01" starts a swim and "02" ends it. */
    public static final UUID NAME = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    /** Notify: device status, battery uint16 little-endian at byte 12. */
    public static final UUID STATUS_CHARACTERISTIC = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    /** Read: firmware version, uint16 little-endian. */
    public static final UUID VERSION_CHARACTERISTIC = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor, written to switch notifications. */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
