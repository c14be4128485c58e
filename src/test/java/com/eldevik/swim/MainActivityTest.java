/*
 * Checks that MainActivity opens on the start tab and that each of the four radio buttons switches
 * the TabHost to its own tab. Tabs are matched by tag strings taken from resources.
 */
package com.eldevik.swim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsEachRadioSelectsItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = activity.getTabHost();
        assertEquals(activity.getString(R.string.tab_start), tabHost.getCurrentTabTag());

        // The arrays are paired by index, so radios[i] must select tabs[i]. Start comes last, so
        // its click must switch back from the setting tab.
        int[] radios = {R.id.radio_guider, R.id.radio_history, R.id.radio_setting, R.id.radio_start};
        int[] tabs = {R.string.tab_swimming, R.string.tab_history, R.string.tab_setting, R.string.tab_start};
        for (int i = 0; i < radios.length; i++) {
            // Robolectric's TabHost keeps the added tabs as specs (it starts no tab activity).
            assertNotNull(shadowOf(tabHost).getSpecByTag(activity.getString(tabs[i])));
            ((RadioButton) activity.findViewById(radios[i])).performClick();
            assertEquals(activity.getString(tabs[i]), tabHost.getCurrentTabTag());
        }
    }
}
