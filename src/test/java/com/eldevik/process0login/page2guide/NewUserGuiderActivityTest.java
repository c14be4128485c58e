/*
 * Walks the new-user guide from its first page to its last with synthetic left swipes, checking
 * after each one that the pager position and the highlighted indicator dot agree. It then taps the
 * start button on the last page and expects the screen to finish with `RESULT_OK`.
 */
package com.eldevik.process0login.page2guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eldevik.Looping;
import com.eldevik.library.sdk.views.viewpager.ViewPagerFixed;
import com.eldevik.swim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewUserGuiderActivityTest {

    @Test
    public void fourPagesIndicatorFollowsStartButtonFinishesOk() {
        NewUserGuiderActivity activity = Robolectric.buildActivity(NewUserGuiderActivity.class).setup().get();
        Looping.idle();
        ViewPagerFixed pager = (ViewPagerFixed) activity.findViewById(R.id.viewpager);
        ViewGroup indicator = (ViewGroup) activity.findViewById(R.id.pageIndicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, indicator.getChildCount());
        assertSelected(indicator, 0);

        // Pages 1 to 3 take three swipes, from the first page to the fourth and last.
        for (int page = 1; page < 4; page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            assertSelected(indicator, page);
            // The page settles before the next swipe: the pager scrolls on a frame, and Robolectric draws none.
            shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }

        // The start button is looked up inside the pager, so it must be on the page now shown.
        pager.findViewById(R.id.btn_start_click).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void assertSelected(ViewGroup indicator, int page) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int expected = i == page ? R.drawable.indicator_item_selected : R.drawable.indicator_item_normal;
            // `getCreatedFromResId` tells which drawable resource a dot's background was inflated
            // from, so exactly one dot may show the selected drawable.
            assertEquals("dot " + i, expected,
                    shadowOf(indicator.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    private static void swipeLeft(View pager) {
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // The finger goes from 80% to 20% of the width, 60% to the left. The first move of 10%
        // starts the drag, and the up event repeats the last position.
        float[] xs = {0.8f, 0.7f, 0.2f, 0.2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // All four events share one down time, and their event times step by 10 ms (0, 10, 20,
            // 30), which sets the fling velocity the pager sees.
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, actions[i], xs[i] * pager.getWidth(), y, 0);
            pager.dispatchTouchEvent(event);
            // Obtained events come from a shared pool and are returned to it once dispatched.
            event.recycle();
        }
    }
}
