/*
 * Drives the start screen's circle button against a `SwimCounter` built from an address and
 * `ID_BYTES`, with time advanced on the main looper. With no device stored, a click scans and
 * binds. With a device stored, it starts a swim, or it syncs one already under way and opens a
 * pool-length picker before the record is saved. `phone()` sets Bluetooth, the saved user and the
 * start check, and each test calls it before building the activity, because the screen reads that
 * state when it starts.
 */
package com.eldevik.process1start.page1start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.android.volley.Request;
import com.eldevik.device.SwimCounter;
import com.eldevik.files.SwimFiles;
import com.eldevik.library.sdk.IdResources;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.views.pickerview.PickerViewCircle;
import com.eldevik.process3history.page2historydetail.SwimHistoryDetailActivity;
import com.eldevik.swim.GlobalState;
import com.eldevik.swim.R;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen with the swim counter: binding, starting a swim, syncing it. */
@RunWith(RobolectricTestRunner.class)
public class StartSwimTest {
    /**
     * The scan list is expected to show this text for a counter built from `ID_BYTES`, so the two
     * constants must stay in step.
     */
    public static final String ID = "0A1B2C3D4E5F";
    public static final byte[] ID_BYTES = {0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F};
    /**
     * Three rows of six values. The second column sums to 63 (20+22+21), the stroke total the
     * saved record must show. Three laps give 75 with the picker at index 1 and 150 with the
     * default length, that is 25 and 50 per lap.
     */
    static final int[][] LAPS = {{0, 20, 30, 15, 5, 100}, {1, 22, 32, 0, 6, 140}, {2, 21, 31, 20, 5, 190}};

    /**
     * A new one is made in each test that needs it. The assertions read its `commands`,
     * `clockSeconds` and `laps`.
     */
    SwimCounter counter;

    /**
     * Moves the main looper clock forward and runs every task that falls due, including delayed
     * ones.
     */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The phone: Bluetooth LE on or off, a logged-in user, the first-start check done. */
    public static void phone(boolean bluetoothOn, String deviceId) {
        Context app = RuntimeEnvironment.getApplication();
        // BLE is always reported as supported; only the adapter's on/off state varies.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(bluetoothOn);
        UserInfo user = new UserInfo();
        user.setAccount("13800000000");
        // A null device id means no counter is bound yet, so a click on the circle starts a bind
        // scan.
        user.setDevice_id(deviceId);
        UserPrefs.saveUserInfo(user);
        // Turning off the first-start Bluetooth check keeps the screen from starting an enable
        // request on launch.
        GlobalState.sNeedsBluetoothCheck = false;
    }

    @Before
    public void setUp() {
        phone(true, null);
        // Swim files left by an earlier test would otherwise show up in the record checks.
        SwimFiles.clearDir();
    }

    StartActivity clickCircle() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.start_swim_circle_view).performClick();
        return activity;
    }

    @Test
    public void bindingStoresTheChosenDeviceAndQueuesTheUpload() {
        counter = new SwimCounter("00:11:22:33:44:55", ID_BYTES);
        clickCircle();
        advance(100);
        ListView list = ShadowDialog.getLatestDialog().findViewById(IdResources.contentListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(ID, list.getAdapter().getItem(0));
        // Picking the only entry opens a confirmation dialog, which then becomes the latest
        // dialog.
        list.performItemClick(null, 0, 0);
        advance(100);
        ShadowDialog.getLatestDialog().findViewById(IdResources.okButton).performClick();

        assertEquals(ID, UserPrefs.getUserInfo().getDevice_id());
        int[] uploads = {0};
        // The filter only counts queued requests whose URL ends in "/user/set_userinfo/" and
        // returns false, so Volley cancels nothing; the call just looks into the queue.
        AppHolder.getApp().getClient().cancelAll((Request<?> r) -> {
            uploads[0] += r.getUrl().endsWith("/user/set_userinfo/") ? 1 : 0;
            return false;
        });
        assertEquals(1, uploads[0]);
    }

    @Test
    public void bindScanEndsWithItsMessageWhenBluetoothIsOffOrNothingAnswers() {
        phone(false, null);
        // Set after `phone()`, which clears it, so that this launch asks for Bluetooth to be
        // enabled.
        GlobalState.sNeedsBluetoothCheck = true;
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // The result says OK, but the adapter stays off, so the screen shows the Bluetooth-off
        // toast and closes its dialog.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        advance(100);
        assertEquals("蓝牙没开启", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        phone(true, null);
        clickCircle();
        // The scan dialog is still up after 59 s and gone at 60 s, which pins the scan timeout to
        // that last second.
        advance(59_000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        advance(1_000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有扫描到"));
    }

    @Test
    public void clickStartsASwimOnTheStoredDevice() {
        counter = new SwimCounter("00:11:22:33:44:55", ID_BYTES);
        phone(true, ID);
        // Seconds, to compare with the clock the screen sends to the counter. The 5 s tolerance
        // covers the time taken by setup and by the two seconds advanced.
        long now = System.currentTimeMillis() / 1000;
        StartActivity activity = clickCircle();
        advance(2_000);

        // Command "01" starts a swim; the sync path expects "02" instead.
        assertEquals(Arrays.asList("01"), counter.commands);
        assertTrue(Math.abs(counter.clockSeconds - now) < 5);
        assertEquals(1, activity.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_swim_status_view).getVisibility());
        assertTrue(activity.prefs.getBoolean("swim_status", false));
    }

    /** A swim under way on the stored device; the click syncs it and the picker opens. */
    StartActivity syncSwim(int[]... laps) {
        counter = new SwimCounter("00:11:22:33:44:55", ID_BYTES);
        counter.laps.addAll(Arrays.asList(laps));
        phone(true, ID);
        // Marks a swim under way. The start time is 1_600_000_000_000 ms, which is 1_600_000_000
        // s: the `startStamp` and file name checked later.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("swim_status", true).putLong("swim_start_time", 1_600_000_000_000L).apply();
        StartActivity activity = clickCircle();
        // Two seconds lets the counter exchange finish. Afterwards the swim flags are cleared, and
        // the picker is already open.
        advance(2_000);
        assertEquals(Arrays.asList("02"), counter.commands);
        assertFalse(activity.isSwimming);
        assertFalse(activity.prefs.getBoolean("swim_status", true));
        assertTrue(activity.dialog.isShowing());
        return activity;
    }

    SwimRecordPackage savedRecord(StartActivity activity) {
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwimHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1_600_000_000L, detail.getLongExtra("startStamp", 0));
        // Exactly one saved record is expected, so an extra save or a leftover record fails here.
        List<SwimRecordPackage> records = SwimRecordPackage.selectAllRecordPackages();
        assertEquals(1, records.size());
        return records.get(0);
    }

    @Test
    public void syncedLapsAreSavedWithThePickedPoolLength() throws Exception {
        StartActivity activity = syncSwim(LAPS);
        assertEquals(3, activity.swimRecords.size());
        PickerViewCircle picker = activity.dialog.findViewById(R.id.pickerViewCircle);
        // Index 1 gives 25 per lap, so the three laps save as 75.
        picker.setmCurrentSelected(1);
        activity.dialog.findViewById(R.id.pickerview_confirm_button).performClick();

        SwimRecordPackage record = savedRecord(activity);
        assertEquals(75, record.recordPackageDistance);
        assertEquals(63, record.recordPackageStrokes);
        assertNotNull(SwimFiles.readFile("1600000000"));
    }

    @Test
    public void cancelledPickerSavesWithTheDefaultLength() {
        StartActivity activity = syncSwim(LAPS);
        activity.dialog.findViewById(R.id.pickerview_cancel_button).performClick();
        // Unlike confirming, the cancelled path saves only after posted main-thread work has run.
        advance(100);
        assertEquals(150, savedRecord(activity).recordPackageDistance);
    }

    @Test
    public void swimWithoutLapsSavesNothing() {
        // With no laps, the picker still opens, but confirming shows the empty-data toast and
        // saves no record.
        StartActivity activity = syncSwim();
        activity.dialog.findViewById(R.id.pickerview_confirm_button).performClick();
        assertEquals("同步游泳数据为空...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SwimRecordPackage.selectAllRecordPackages().size());
    }
}
