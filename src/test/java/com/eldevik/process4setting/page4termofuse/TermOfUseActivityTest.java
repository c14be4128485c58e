/*
 * Opens the terms-of-use screen under Robolectric and checks that its header shows the expected
 * fixed title text.
 */
package com.eldevik.process4setting.page4termofuse;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.eldevik.swim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermOfUseActivityTest {

    @Test
    public void showsItsTitle() {
        TermOfUseActivity activity = Robolectric.buildActivity(TermOfUseActivity.class).setup().get();
        // The title is compared as a literal string, not through a resource lookup.
        TextView title = (TextView) activity.findViewById(R.id.headerTitle);
        assertEquals("使用条款", title.getText().toString());
    }
}
