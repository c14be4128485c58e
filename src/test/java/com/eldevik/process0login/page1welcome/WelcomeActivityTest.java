/*
 * Checks how the welcome screen routes a user after its delay, using Robolectric. After `launch()`
 * the screen has started a guide screen for a result. Each test reads that started intent, feeds a
 * result back with `receiveResult`, and checks what follows. The checks cover the account
 * preferences ("is_first_user_app", "isLogin"), the next screen started and, on a finished login,
 * the nickname fetched from a local `BackendServer`.
 */
package com.eldevik.process0login.page1welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldevik.Backend;
import com.eldevik.Looping;
import com.eldevik.process0login.page2guide.GuideActivity;
import com.eldevik.process0login.page2guide.NewUserGuiderActivity;
import com.eldevik.swim.MainActivity;
import com.eldevik.wecoachSDK.UserPrefs;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Creates the screen and lets the 200 ms routing delay pass. */
    private static WelcomeActivity launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling 300 ms rather than exactly the delay leaves a 100 ms margin, so the posted
        // routing task has surely run before any caller inspects started activities.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * Both the target class and the request code are compared, because the code decides which
     * branch of the screen's result handling a later `receiveResult` reaches.
     */
    private static void assertStarted(IntentForResult started, Class<?> screen, int requestCode) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void firstRunShowsNewUserGuideThenClearsTheFirstUseFlag() {
        WelcomeActivity activity = launch();
        // Each call consumes the next recorded start, so the later call returns the screen started
        // after the guider's result.
        IntentForResult guider = shadowOf(activity).getNextStartedActivityForResult();
        assertStarted(guider, NewUserGuiderActivity.class, 1114);

        // The result is matched to request 1114 through this intent, which sends it to the
        // new-user branch.
        shadowOf(activity).receiveResult(guider.intent, Activity.RESULT_OK, null);
        // The default is true, so this passes only if the screen actually wrote false.
        assertFalse(UserPrefs.getAccountPrefs().getBoolean("is_first_user_app", true));
        assertStarted(shadowOf(activity).getNextStartedActivityForResult(), GuideActivity.class, 1113);
    }

    @Test
    public void returningUserGetsLoginGuideAndBackingOutCloses() {
        // `commit` writes synchronously, so the flag is already false when the screen reads it
        // during launch.
        UserPrefs.getAccountPrefs().edit().putBoolean("is_first_user_app", false).commit();
        WelcomeActivity activity = launch();
        IntentForResult guide = shadowOf(activity).getNextStartedActivityForResult();
        assertStarted(guide, GuideActivity.class, 1113);

        shadowOf(activity).receiveResult(guide.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // With a default of 0, this holds only if cancelling never stored 1.
        assertEquals(0, UserPrefs.getAccountPrefs().getInt("isLogin", 0));
    }

    @Test
    public void finishedLoginFetchesUserInfoAndOpensMain() throws Exception {
        BackendServer server = new BackendServer();
        server.start();
        try {
            // An account on the backend stand-in with a stored nickname; the app holds its session.
            Backend.signUp(server, "13800138000", "abc123");
            // A nickname is stored on the server so that it can later show up locally only by
            // being fetched.
            Backend.post("/user/set_userinfo/", "{\"userinfo\":{\"nickname\":\"Nemo\",\"sex\":1,"
                    + "\"height\":180,\"weight\":75,\"birthday\":\"1990-01-01\",\"device_id\":\"\"}}");
            UserPrefs.getAccountPrefs().edit().putBoolean("is_first_user_app", false).commit();

            WelcomeActivity activity = launch();
            IntentForResult guide = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(guide.intent, Activity.RESULT_OK, null);
            // The login flag is set while the result is handled, before any network reply arrives.
            assertEquals(1, UserPrefs.getAccountPrefs().getInt("isLogin", 0));

            // Fetching the user info is asynchronous, so the main looper is run until the screen
            // finishes and Main has been started.
            Looping.idleUntil(activity::isFinishing);
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("Nemo", UserPrefs.getUserInfo().getNickname());
        } finally {
            // Stopping in `finally` releases the server even when an assertion fails.
            server.stop();
        }
    }
}
