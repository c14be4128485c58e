/*
 * About screen. It sets the header title and shows the installed version name. It shows an
 * available new version only when the upgrade status read through UpgradeStatusPrf is positive and
 * the user has a bound device. It also attaches ProtocolLinkListener to the protocol link.
 */
package com.eldevik.process4setting.page3about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldevik.swim.R;
import com.eldevik.swim.StatusBarActivity;
import com.eldevik.wecoachSDK.UpgradeStatusPrf;
import com.eldevik.wecoachSDK.UserPrefs;
import com.cocosw.favor.FavorAdapter;

public class AboutActivity extends StatusBarActivity {

    @Override
    public void initContent(Bundle saveInstance) {
        setContentView(R.layout.about);

        TextView title = (TextView)findViewById(R.id.headerTitle);
        title.setText(getString(R.string.statusBar_about));

        // If a lookup fails, the version text falls back to "1.0.0" and no new version is shown.
        // Both reads share one try block, so a failure reading the package info also skips reading
        // the upgrade status.
        String versionNumber = "1.0.0";
        int newVersion = 0;
        try {
            versionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            UpgradeStatusPrf prf = new FavorAdapter.Builder(this).build().create(UpgradeStatusPrf.class);
            newVersion = prf.getUpgradeStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView version = (TextView) findViewById(R.id.version_now);
        version.setText(getString(R.string.about_version_now, versionNumber));
        if (newVersion > 0 && UserPrefs.getUserInfo().isBindDevice()) {
            TextView newVersionText = (TextView) findViewById(R.id.version_new);
            newVersionText.setText(getString(R.string.about_version_new, newVersion));
        }

        View protocol = findViewById(R.id.about_protocol_link);
        protocol.setOnClickListener(new ProtocolLinkListener(this));

    }

}
