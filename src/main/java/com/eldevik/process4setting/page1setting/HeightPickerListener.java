/*
 * Confirms a height picker dialog: it parses the picker's last selection as an int, stores it on
 * the activity's user info, saves and syncs it, refreshes the profile view, then closes the
 * dialog.
 */
package com.eldevik.process4setting.page1setting;

import android.view.View;

import com.eldevik.library.sdk.views.pickerview.PickerViewCircle;
import com.eldevik.wecoachSDK.UserPrefs;

class HeightPickerListener implements View.OnClickListener {
    final SettingActivity activity;
    final PickerViewCircle heightPicker;

    HeightPickerListener(SettingActivity activity, PickerViewCircle heightPicker) {
        this.activity = activity;
        this.heightPicker = heightPicker;
    }

    @Override
    public void onClick(View v) {
        String height = heightPicker.getLastSelect();
        // The selected text is parsed as a decimal int, e.g. "175" gives 175; text that is not a
        // decimal integer throws NumberFormatException before anything is saved.
        int newHeight = Integer.valueOf(height);
        activity.userInfo.setHeight(newHeight);
        activity.userInfo.setIsupload(0);  // 与服务器同步状态
        UserPrefs.saveUserInfo(activity.userInfo);
        activity.syncUserInfo();
        activity.refreshUserView();
        activity.currentDialog.dismiss();
    }
}
