/*
 * Checks the double-back exit rule through SwimmingActivity. A first back press only shows a
 * prompt; a second press inside two seconds sends the user to the home screen. Once the window has
 * run out, a press prompts again instead of leaving.
 */
package com.eldevik.swim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldevik.process2guider.SwimmingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitConfirmActivityTest {

    @Test
    public void secondBackWithinTwoSecondsGoesHomeLaterPromptsAgain() throws Exception {
        // exitPending is static and can outlive a test, so it is cleared so the test starts with
        // no pending press.
        ExitConfirmActivity.exitPending = false;
        SwimmingActivity activity = Robolectric.buildActivity(SwimmingActivity.class).setup().get();
        String prompt = activity.getString(R.string.exit_prompt);

        activity.onBackPressed();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // The reset runs on a java.util.Timer, in real time.
        Thread.sleep(2300);
        // The sleep of 2300 ms is past the two-second window, with margin for the timer thread to
        // run the reset.
        activity.onBackPressed();
        // Two toasts in all, from the first and third presses; the second press starts home
        // instead.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
