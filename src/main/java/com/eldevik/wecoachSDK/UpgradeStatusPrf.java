/*
 * Declares just a getter and a setter for one int, with no state of its own.
 */
package com.eldevik.wecoachSDK;

/**
 * The firmware version last read from the device (0 while none is recorded), kept in
 * SharedPreferences through FavorAdapter.
 */
public interface UpgradeStatusPrf {

    int getUpgradeStatus();

    void setUpgradeStatus(int status);
}
