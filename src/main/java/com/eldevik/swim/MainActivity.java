/*
 * Hosts the app's four main screens as TabHost tabs and switches between them from a radio group.
 * onCreate removes the title, tints the status bar and adds one tab per activity, using a string
 * resource as both tag and label. It then selects the first tab and registers itself as the radio
 * group's listener. onCheckedChanged maps each radio id to the matching tag, so the tags and radio
 * ids must stay in step.
 */
package com.eldevik.swim;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.eldevik.library.umeng.UmengUpdateHelper;
import com.eldevik.process1start.page1start.StartActivity;
import com.eldevik.process2guider.SwimmingActivity;
import com.eldevik.process3history.page1history.HistoryActivity;
import com.eldevik.process4setting.page1setting.SettingActivity;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These fields are public and static, so the host and the radio group can be reached from
     * other classes after onCreate; they are null until then.
     */
    public static TabHost tabHost;
    public static RadioGroup radioGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarTint is the static helper that StatusBarActivity inherits from
        // TrackedActivity, and it only acts on API level 19.
        StatusBarActivity.setStatusBarTint(this, true);
        setContentView(R.layout.activity_main);
        tabHost = this.getTabHost();
        // A null divider drawable removes the lines between the tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        TabHost.TabSpec tab1 = null, tab2 = null, tab3 = null, tab4 = null;

        Intent tab_intent;
        tab_intent = new Intent().setClass(this, StartActivity.class);
        tab1 = tabHost.newTabSpec(getString(R.string.tab_start)).setIndicator(getString(R.string.tab_start)).setContent(tab_intent);
        tabHost.addTab(tab1);

        tab_intent = new Intent().setClass(this, SwimmingActivity.class);
        tab2 = tabHost.newTabSpec(getString(R.string.tab_swimming)).setIndicator(getString(R.string.tab_swimming)).setContent(tab_intent);
        tabHost.addTab(tab2);

        tab_intent = new Intent().setClass(this, HistoryActivity.class);
        tab3 = tabHost.newTabSpec(getString(R.string.tab_history)).setIndicator(getString(R.string.tab_history)).setContent(tab_intent);
        tabHost.addTab(tab3);

        tab_intent = new Intent().setClass(this, SettingActivity.class);
        tab4 = tabHost.newTabSpec(getString(R.string.tab_setting)).setIndicator(getString(R.string.tab_setting)).setContent(tab_intent);
        tabHost.addTab(tab4);


        tabHost.setCurrentTab(0);
        radioGroup = (RadioGroup) this.findViewById(R.id.main_radio);
        radioGroup.setOnCheckedChangeListener(this);


        UmengUpdateHelper.checkUpdate(MainActivity.this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A radio id with no case here leaves the current tab unchanged.
        switch (checkedId) {
            case R.id.radio_start:
                tabHost.setCurrentTabByTag(getString(R.string.tab_start));
                break;
            case R.id.radio_guider:
                tabHost.setCurrentTabByTag(getString(R.string.tab_swimming));
                break;
            case R.id.radio_history:
                tabHost.setCurrentTabByTag(getString(R.string.tab_history));
                break;
            case R.id.radio_setting:
                tabHost.setCurrentTabByTag(getString(R.string.tab_setting));

                break;
        }
    }




}
