/*
 * Checks that the swimming screen opens on its guide page, whose first view shows the guide title.
 */
package com.eldevik.process2guider;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevik.swim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwimmingActivityTest {
    @Test
    public void opensWithItsGuidePage() {
        SwimmingActivity activity = Robolectric.buildActivity(SwimmingActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content's first child holds the pages, and its first child is the guide page shown
        // first.
        ViewGroup page = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.swimming_guide_title), ((TextView) page.getChildAt(0)).getText().toString());
    }
}
