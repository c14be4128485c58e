/*
 * Integer codes for how a firmware upgrade ended. 0 is success and each other value names one
 * reason it stopped. Callers compare them as plain ints.
 */
package com.eldevik.library.ble.constant;

/**
 * How a firmware upgrade ended.
 */
public class UpgradeResult {
    public static final int UPGRADE_SUCCESS = 0;
    public static final int UPGRADE_FAIL = 1;
    public static final int UPGRADE_CANCEL = 2;
    public static final int UPGRADE_BATTERY_LOW = 3;
    public static final int UPGRADE_IS_LATEST_VERSION = 4;
    public static final int UPGRADE_SCAN_BLE_DISABLE = 5;
    public static final int UPGRADE_SCAN_TIME_OUT = 6;
}
