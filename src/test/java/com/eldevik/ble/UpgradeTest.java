/*
 * Checks the settings screen's upgrade button against a simulated counter. setUp calls
 * StartSwimTest.phone, creates a SwimCounter at a fixed address with the shared id bytes so scans
 * can find it, and then opens SettingActivity. Each test adjusts the counter's version or battery,
 * then upgrade clicks the button and advances 30 seconds before the counter's fields and the
 * latest toast are checked.
 */
package com.eldevik.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.eldevik.device.SwimCounter;
import com.eldevik.files.SwimFiles;
import com.eldevik.process1start.page1start.StartSwimTest;
import com.eldevik.process4setting.page1setting.SettingActivity;
import com.eldevik.swim.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The firmware upgrade of the bound swim counter from the settings, image R.raw.oadbin (version 2). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    SwimCounter counter;
    SettingActivity activity;

    @Before
    public void setUp() {
        StartSwimTest.phone(true, StartSwimTest.ID);
        // The counter is built before the activity, so its scan result is already registered when
        // the screen starts.
        counter = new SwimCounter("00:11:22:33:44:55", StartSwimTest.ID_BYTES);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    void upgrade() {
        activity.findViewById(R.id.setting_upgrade).performClick();
        // The 30 seconds have to cover connecting, the battery and version checks, the reconnect
        // in upgrade mode and every image block.
        StartSwimTest.advance(30_000);
    }

    @Test
    public void olderDeviceWithBatteryGetsTheWholeImage() {
        upgrade();
        assertArrayEquals(SwimFiles.readRawResource(activity, R.raw.oadbin), counter.image);
        // The counter sets version from the image header only after the last block arrives, so 2
        // shows the whole image was received.
        assertEquals(2, counter.version);
        assertEquals("固件升级成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceAtTheImageVersionIsNotUpgraded() {
        counter.version = 2;
        upgrade();
        assertFalse(counter.upgradeMode);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowBatteryStopsBeforeTheUpgradeCommand() {
        // 1410 replaces the default 1500 in the status notification the counter sends when status
        // notifications are enabled.
        counter.battery = 1410;
        upgrade();
        assertFalse(counter.upgradeMode);
        // Version 1 is the counter's default, so it confirms that nothing was written.
        assertEquals(1, counter.version);
        assertEquals("设备电量不足,请充电后再升级", ShadowToast.getTextOfLatestToast());
    }
}
