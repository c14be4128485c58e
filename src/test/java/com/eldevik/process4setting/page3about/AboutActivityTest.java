/*
 * Checks that the about screen shows the installed app's version name and, with a device bound,
 * the upgrade status stored through the UpgradeStatusPrf preferences interface built by
 * FavorAdapter. Both values are written before the activity is built, and the texts are checked
 * right after setup.
 */
package com.eldevik.process4setting.page3about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.cocosw.favor.FavorAdapter;
import com.eldevik.swim.R;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UpgradeStatusPrf;
import com.eldevik.wecoachSDK.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsAppVersionAndTheBoundDevicesFirmwareVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo info = UserPrefs.getUserInfo();
        // A device id is bound first, the state in which the second version line is expected.
        info.setDevice_id("a1b2c3d4e5f6");
        UserPrefs.saveUserInfo(info);
        // Stores 7, which must come back as the argument of the about_version_new text.
        new FavorAdapter.Builder(context).build().create(UpgradeStatusPrf.class).setUpgradeStatus(7);

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The version name is read from the package manager, so the expected text follows the
        // build. The not-null check keeps a missing name from passing as a format argument.
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertNotNull(versionName);
        assertEquals(activity.getString(R.string.about_version_now, versionName),
                ((TextView) activity.findViewById(R.id.version_now)).getText().toString());
        assertEquals(activity.getString(R.string.about_version_new, 7),
                ((TextView) activity.findViewById(R.id.version_new)).getText().toString());
    }
}
