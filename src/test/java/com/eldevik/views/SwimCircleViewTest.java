package com.eldevik.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.eldevik.process1start.page1start.StartActivity;
import com.eldevik.swim.GlobalState;
import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SwimCircleViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The first-resume Bluetooth prompt is StartActivity's own job, not the circle's.
        GlobalState.sNeedsBluetoothCheck = false;
    }

    @After
    public void tearDown() {
        GlobalState.sNeedsBluetoothCheck = true;
    }

    @Test
    public void clickReachesStartActivityHandler() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.start_swim_circle_view).performClick();
        // onCircleClick with Bluetooth off asks for it with request code 1.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
    }

    @Test
    public void circleTextFollowsGetState() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        View circle = controller.get().findViewById(R.id.start_swim_circle_view);
        assertEquals(context.getString(R.string.swim_circle_no_device), drawnText(circle));

        UserInfo info = UserPrefs.getUserInfo();
        info.setDevice_id("a1b2c3d4e5f6");
        UserPrefs.saveUserInfo(info);
        controller.pause().resume();
        assertEquals(context.getString(R.string.swim_circle_ready), drawnText(circle));

        context.getSharedPreferences("user_info_pref", Context.MODE_PRIVATE).edit().putBoolean("swim_status", true).commit();
        circle = Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.start_swim_circle_view);
        assertEquals(context.getString(R.string.swim_circle_swimming), drawnText(circle));
    }

    private static String drawnText(View view) {
        StringBuilder drawn = new StringBuilder();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }
}
