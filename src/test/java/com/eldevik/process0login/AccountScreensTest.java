/*
 * Drives the login, register, forgotten-password and change-password activities under Robolectric
 * against one server started for the whole class. Each test opens a screen, types into fields by
 * id and clicks a button. It then waits with Backend.settle or Looping.idleUntil before checking
 * the latest toast, whether the screen is finishing, and its result code. Every test uses its own
 * phone number because one server serves them all, and Backend.signUp first creates the account
 * and session a test needs.
 */
package com.eldevik.process0login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.eldevik.Backend;
import com.eldevik.Looping;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.process0login.page3login.LoginActivity;
import com.eldevik.process0login.page4register.RegisterActivity;
import com.eldevik.process0login.page5forgetpassword.ForgetPasswordActivity;
import com.eldevik.process4setting.page2changepassword.ChangePasswordActivity;
import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;
import com.eldevik.syncmodel.SetUserInfoSync;
import com.eldevik.wecoachSDK.UserPrefs;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The account screens against the backend stand-in: login, register, forgotten and changed password. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Static, so the single server started in startServer is shared by every test and stopped in
     * stopServer.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new BackendServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so it is ready for clicks.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Casts to TextView, so it also works for EditText fields.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesBadInputWithoutSending() {
        LoginActivity login = open(LoginActivity.class);
        // Each row holds an account, a password and the expected toast: a short number, an empty
        // password and a too-short password.
        String[][] cases = {{"1380000", "abc123", "账号格式错误"}, {"13800000101", "", "请输入密码"},
                {"swimmer@mail.example", "abc", "请输入六到二十个字母或数字"}};
        for (String[] input : cases) {
            type(login, R.id.etLoginAccount, input[0]);
            type(login, R.id.etLoginPassword, input[1]);
            click(login, R.id.btn_login);
            assertEquals(input[2], toast());
            // A count of 0 shows the check refused the input before any request was queued.
            assertEquals(0, Backend.pending());
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginOnAFreshInstallFetchesTheProfileAndEndsOk() {
        String account = "13800000102";
        // Builds a profile on the server side: sign up, give the stored profile a nickname, upload
        // it, and wait until the stored isupload flag reads 1.
        Backend.signUp(server, account, "abc123");
        UserInfo profile = UserPrefs.getUserInfo();
        profile.setNickname("Nemo");
        UserPrefs.saveUserInfo(profile);
        AppHolder.getInstance().getClient().add(new SetUserInfoSync((result, reason) -> { }).uploadUserInfo(AppHolder.getAppContext()));
        Looping.idleUntil(() -> UserPrefs.getUserInfo().getIsupload() == 1);
        // A fresh install: no session, no profile, no sync times.
        Context app = AppHolder.getAppContext();
        // commit writes synchronously, so the default preferences, the profile and the sync times
        // are all gone before the login screen reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        for (String prefs : new String[]{"userinfo_pref", "sync_time_pref"}) {
            app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
        }

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etLoginAccount, account);
        type(login, R.id.etLoginPassword, "abc123");
        click(login, R.id.btn_login);
        // The login counts as done once the activity finishes; otherwise the wait fails at
        // Looping's deadline.
        Looping.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The profile comes with the session the login opened, and is stored with the typed account.
        assertEquals("Nemo", UserPrefs.getUserInfo().getNickname());
        assertEquals(account, UserPrefs.getUserInfo().getAccount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Backend.signUp(server, "13800000103", "abc123");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etLoginAccount, "13800000103");
        type(login, R.id.etLoginPassword, "abc999");
        click(login, R.id.btn_login);
        // settle returns only once the queue is empty, so the login reply has been delivered
        // before the toast is checked.
        Backend.settle();
        // Error 1 maps to the generic failure message.
        assertEquals(InputValidator.getErrorMessage(1), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerGetsAKeyCountsDownAndRegistersWithIt() {
        String phone = "13800000104";
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.register_account_edit, phone);
        click(register, R.id.forgetPassword_code_button);
        // Once the key request has finished, the code button and the account field are locked.
        Backend.settle();
        TextView codeButton = register.findViewById(R.id.forgetPassword_code_button);
        assertFalse(codeButton.isEnabled());
        assertFalse(register.findViewById(R.id.register_account_edit).isEnabled());
        // One second of looper time moves the countdown shown on the button to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", codeButton.getText().toString());

        type(register, R.id.register_password_edit, "abc123");
        // A wrong code is refused with error 13 and the screen stays open, so the same screen can
        // retry with the real key.
        type(register, R.id.register_code_edit, "wrong");
        click(register, R.id.register_register_button);
        Backend.settle();
        assertEquals(InputValidator.getErrorMessage(13), toast());
        assertFalse(register.isFinishing());

        // The real key is fetched from the server for this phone.
        type(register, R.id.register_code_edit, server.verificationKey(phone));
        click(register, R.id.register_register_button);
        Backend.settle();
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // A successful registration stores the phone as the profile's account.
        assertEquals(phone, UserPrefs.getUserInfo().getAccount());
    }

    @Test
    public void forgottenPasswordIsResetWithAKeyAndAnUnknownAccountUnlocksTheField() {
        String account = "13800000105";
        Backend.signUp(server, account, "abc123");
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        TextView accountEdit = forget.findViewById(R.id.forgetPassword_account_edit);
        // An unknown number: the field locks as soon as the button is clicked and unlocks again
        // when error 12 comes back.
        accountEdit.setText("13800000199");
        click(forget, R.id.forgetPassword_code_button);
        assertFalse(accountEdit.isEnabled());
        Backend.settle();
        assertEquals(InputValidator.getErrorMessage(12), toast());
        assertTrue(accountEdit.isEnabled());

        accountEdit.setText(account);
        click(forget, R.id.forgetPassword_code_button);
        Backend.settle();
        // With a known account the code button stays locked after the reply.
        assertFalse(forget.findViewById(R.id.forgetPassword_code_button).isEnabled());
        type(forget, R.id.forgetPassword_code_edit, server.verificationKey(account));
        type(forget, R.id.forgetPassword_new_password_edit, "xyz789");
        click(forget, R.id.forgetPassword_rest_button);
        Backend.settle();
        assertEquals("重值密码成功", toast());
        // Backend.login gives 0 only when onSuccess fired, which proves the new password works.
        assertEquals(0, Backend.login(account, "xyz789"));
    }

    @Test
    public void changePasswordNeedsValidFieldsAndTheNewOneLogsIn() {
        String account = "13800000106";
        Backend.signUp(server, account, "abc123");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // A three-letter password fails the local check, so nothing is queued.
        type(change, R.id.change_password_input_new, "abc");
        type(change, R.id.change_password_input_confirm, "abc");
        click(change, R.id.change_password_confirm_btn);
        assertEquals("密码格式错误", toast());
        assertEquals(0, Backend.pending());

        // A valid matching pair is sent. Success shows a toast and finishes the screen, and the
        // account then logs in with new456.
        type(change, R.id.change_password_input_new, "new456");
        type(change, R.id.change_password_input_confirm, "new456");
        click(change, R.id.change_password_confirm_btn);
        Backend.settle();
        assertEquals("密码修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals(0, Backend.login(account, "new456"));
    }
}
