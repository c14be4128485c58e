/*
 * Tests the settings screen against a BackendServer that each test starts afresh. It covers the
 * profile list and its edit dialogs, the entries that open other screens, the upgrade entry and
 * logout. setUp stores a user's profile through UserPrefs before each launch. openSession
 * registers an account on the server and puts its session id into the default shared preferences,
 * so the app's own requests run as that account. post sends JSON straight to the server, so a test
 * can check what the app uploaded or whether a session is still open. Waits on background work go
 * through Looping.idleUntil.
 */
package com.eldevik.process4setting.page1setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.Looping;
import com.eldevik.library.sdk.views.pickerview.PickerView;
import com.eldevik.library.sdk.views.pickerview.PickerViewCircle;
import com.eldevik.process0login.page1welcome.WelcomeActivity;
import com.eldevik.process0login.page3login.LoginActivity;
import com.eldevik.process3history.page1history.SwimDetail;
import com.eldevik.process4setting.page2changepassword.ChangePasswordActivity;
import com.eldevik.process4setting.page3about.AboutActivity;
import com.eldevik.process4setting.page4termofuse.TermOfUseActivity;
import com.eldevik.swim.R;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String ACCOUNT = "13800000000";
    /**
     * A new instance is started in setUp and stopped in tearDown, so no server state is shared
     * between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        server = new BackendServer();
        server.start();
        // isupload 1 marks the stored profile as already uploaded, so a test can see an edit set
        // it back to 0. No device_id is given, which is why the upgrade entry starts hidden.
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"account\":\"" + ACCOUNT + "\",\"nickname\":\"Lan\","
                + "\"sex\":1,\"height\":170,\"weight\":60,\"birthday\":\"1990-01-01\",\"isupload\":1}", UserInfo.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileListShowsStoredUserInfo() {
        ListView list = launch().findViewById(R.id.setting_profile_list);
        // Five rows in order: nickname, the sex label for sex 1, height with cm, weight with kg,
        // and birthday.
        assertEquals(5, list.getAdapter().getCount());
        String[] shown = {"Lan", "男", "170cm", "60kg", "1990-01-01"};
        for (int row = 0; row < shown.length; row++) {
            assertEquals(shown[row], rowValue(list, row));
        }
    }

    @Test
    public void nicknameDialogRefusesEmptyNameAndSavesAndUploadsValidOne() {
        // The session has to exist before the edit, so that the app's upload of the new name runs
        // as ACCOUNT.
        String cookie = openSession(ACCOUNT);
        SettingActivity activity = launch();
        ListView list = activity.findViewById(R.id.setting_profile_list);
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = activity.currentDialog;
        EditText input = dialog.findViewById(R.id.dialog_nick_input);
        View save = dialog.findViewById(R.id.dialog_nick_save);

        input.setText("");
        save.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Lan", UserPrefs.getUserInfo().getNickname());

        input.setText("Nemo_2");
        save.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Nemo_2", rowValue(list, 0));
        UserInfo stored = UserPrefs.getUserInfo();
        assertEquals("Nemo_2", stored.getNickname());
        // isupload 0 right after saving marks a change not yet sent to the server.
        assertEquals(0, stored.getIsupload());
        // The queued upload reaches the server, which then holds the new name; the reply marks it uploaded.
        Looping.idleUntil(() -> UserPrefs.getUserInfo().getIsupload() == 1);
        // Reads the profile back with ACCOUNT's cookie, so the check is on the server's copy, not
        // the app's.
        assertTrue(post("/user/get_userinfo/", "{\"syn_time\":0}", cookie)[0].contains("\"nickname\":\"Nemo_2\""));
    }

    @Test
    public void pickersStoreThePickedSexAndHeight() {
        SettingActivity activity = launch();
        ListView list = activity.findViewById(R.id.setting_profile_list);
        // Row 1 opens the sex picker; picking index 0 stores sex 0, which the list shows with the
        // other label.
        shadowOf(list).performItemClick(1);
        PickerView sexPicker = activity.currentDialog.findViewById(R.id.pickerView);
        sexPicker.setSelected(0);
        activity.currentDialog.findViewById(R.id.pickerview_confirm_button).performClick();
        assertEquals(0, UserPrefs.getUserInfo().getSex());
        assertEquals("女", rowValue(list, 1));

        shadowOf(list).performItemClick(2);
        AlertDialog dialog = activity.currentDialog;
        PickerViewCircle heightPicker = dialog.findViewById(R.id.pickerViewCircle);
        // The height list holds strings; indexOf finds "182", and a value missing from the list
        // would give -1.
        heightPicker.setmCurrentSelected(heightPicker.getmDataList().indexOf("182"));
        dialog.findViewById(R.id.pickerview_confirm_button).performClick();
        assertEquals(182, UserPrefs.getUserInfo().getHeight());
        // A height change also marks the profile as waiting for upload.
        assertEquals(0, UserPrefs.getUserInfo().getIsupload());
        assertEquals("182cm", rowValue(list, 2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickersDrawBeforeTheirDataIsSetAndWithNoData() {
        // The 300 × 300 bitmap gives the canvas a real size to draw on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        PickerView sexPicker = new PickerView(RuntimeEnvironment.getApplication());
        PickerViewCircle heightPicker = new PickerViewCircle(RuntimeEnvironment.getApplication());
        // Drawn first before any data is set, then with an empty list.
        for (int pass = 0; pass < 2; pass++) {
            for (View picker : new View[]{sexPicker, heightPicker}) {
                // Exact 300 × 300 specs give each picker a size before draw, as a layout pass
                // would.
                picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                // The test has no assertion: it passes only if no draw call throws, first before
                // any data is set and then with an empty list.
                picker.draw(canvas);
            }
            sexPicker.setData(new ArrayList<>());
            heightPicker.setData(new ArrayList<>());
        }
    }

    @Test
    public void entriesOpenTheirScreensAndUpgradeNeedsABoundDevice() {
        // The controller is kept so the same activity can be paused and resumed later in the test.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        int[] entries = {R.id.setting_change_password, R.id.setting_about, R.id.setting_term_of_use};
        Class<?>[] screens = {ChangePasswordActivity.class, AboutActivity.class, TermOfUseActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each click is matched
            // against the screen it started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        View upgrade = activity.findViewById(R.id.setting_upgrade);
        // With no device id stored, the upgrade entry is hidden.
        assertEquals(View.GONE, upgrade.getVisibility());

        // Once a device is bound (as the start tab stores it) the upgrade is offered and starts scanning for it.
        UserInfo info = UserPrefs.getUserInfo();
        info.setDevice_id("a1b2c3d4e5f6");
        UserPrefs.saveUserInfo(info);
        // Visibility is checked again only after a pause and resume, once the activity has gone
        // through resume with the new device id stored.
        controller.pause().resume();
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        // Starting the scan must leave a ProgressDialog as the latest dialog, and it must be on
        // screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutEndsTheSessionAndStartsOverAtWelcome() {
        String nextAccount = "13900000000";
        // The next account is registered first and its profile set on the server under its own
        // session. The openSession call after it replaces the stored session id with ACCOUNT's, so
        // the app runs as ACCOUNT.
        post("/user/set_userinfo/", "{\"userinfo\":{\"nickname\":\"Beta\",\"height\":182}}", openSession(nextAccount));
        String cookie = openSession(ACCOUNT);
        // isLogin 1 gives logout something to reset; the default of 1 in the check below means a
        // removed key would also fail.
        UserPrefs.getAccountPrefs().edit().putInt("isLogin", 1).apply();
        // The first account last synced after the next one's profile was stored, and has a record here.
        UserPrefs.getSyncTimePrefs().edit().putInt("userinfo_syn_time", (int) (System.currentTimeMillis() / 1000) + 1).apply();
        SwimDetail swim = new SwimDetail();
        swim.startstamp = 1457400000;
        // A local record saved while ACCOUNT is signed in; after the next account logs in, the
        // table must be empty.
        new SwimRecordPackage(swim).save();
        SettingActivity activity = launch();
        activity.findViewById(R.id.setting_logout).performClick();
        assertEquals(0, UserPrefs.getAccountPrefs().getInt("isLogin", 1));
        assertNull(UserPrefs.getUserInfo().getNickname());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the welcome screen starts a fresh task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The logout request closes the session on the server: user info needs a session again (errno 2).
        Looping.idleUntil(() -> post("/user/get_userinfo/", "{}", cookie)[0].contains("\"errno\":2"));

        // Logs in with the password that openSession registers for every account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginAccount)).setText(nextAccount);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Login work runs in the background; the activity finishing marks that it is done.
        Looping.idleUntil(login::isFinishing);
        UserInfo stored = UserPrefs.getUserInfo();
        assertEquals(nextAccount, stored.getAccount());
        assertEquals("Beta", stored.getNickname());
        assertEquals(182, stored.getHeight());
        assertTrue(SwimRecordPackage.selectAllRecordPackages().isEmpty());
    }

    private static SettingActivity launch() {
        // setup takes the activity through create, start and resume, so its views are ready to
        // use.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String rowValue(ListView list, int row) {
        // A fresh row view from the adapter shows the adapter's current data, even if the ListView
        // has not laid out again.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.profile_value)).getText().toString();
    }

    /** Registers the account on the server and hands its session to the app, as a login would. */
    private String openSession(String account) {
        // is_register 1 asks for a key for a new account; the server keeps it, and verificationKey
        // hands it to the register call.
        post("/user/get_verification_key/", "{\"username\":\"" + account + "\",\"usertype\":1,\"is_register\":1}", null);
        // Element 1 of post's result is the register reply's Set-Cookie header, which carries the
        // new session.
        String cookie = post("/user/register/", "{\"username\":\"" + account + "\",\"usertype\":1,"
                + "\"password\":\"abc123\",\"verification_key\":\"" + server.verificationKey(account) + "\"}", null)[1];
        // From a header like name=value; attributes, the part before the first ';' is split at '='
        // and its value stored as sessionid. commit writes it at once, before any activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sessionid", cookie.split(";")[0].split("=")[1]).commit();
        // Returned as name=value, the form a Cookie request header takes.
        return cookie.split(";")[0];
    }

    /** POSTs to the stub server; returns the body and the Set-Cookie header. */
    private static String[] post(String path, String json, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://server.example:8888" + path).openConnection();
            // setDoOutput makes HttpURLConnection send a POST with the body written below.
            c.setDoOutput(true);
            if (cookie != null) {
                // The Cookie header is sent only when a cookie is given, so the key and register
                // calls go out without one.
                c.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on an error status, so such a reply fails the test
            // through the catch below.
            try (InputStream in = c.getInputStream()) {
                // Set-Cookie is null when the reply sets none; only openSession's register call
                // reads it.
                return new String[]{new String(in.readAllBytes(), StandardCharsets.UTF_8), c.getHeaderField("Set-Cookie")};
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
