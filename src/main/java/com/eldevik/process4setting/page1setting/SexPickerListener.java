/*
 * Confirms the sex picker. It maps the picker's selected text to a sex code, stores it on the
 * activity's user info, saves and syncs it, refreshes the view, then closes the dialog.
 */
package com.eldevik.process4setting.page1setting;

import android.view.View;

import com.eldevik.library.sdk.views.pickerview.PickerView;
import com.eldevik.wecoachSDK.UserPrefs;

class SexPickerListener implements View.OnClickListener {
    final SettingActivity activity;
    final PickerView sexPicker;

    SexPickerListener(SettingActivity activity, PickerView sexPicker) {
        this.activity = activity;
        this.sexPicker = sexPicker;
    }

    @Override
    public void onClick(View v) {
        int sexid;
        // Only the exact text 女 gives code 0; any other selected string gives 1.
        if (sexPicker.getLastSelect().equals("女")) {
            sexid = 0;
        } else {
            sexid = 1;
        }
        activity.userInfo.setSex(sexid);
        activity.userInfo.setIsupload(0);  // 与服务器同步状态
        UserPrefs.saveUserInfo(activity.userInfo);
        activity.syncUserInfo();
        activity.refreshUserView();
        activity.currentDialog.dismiss();
    }
}
