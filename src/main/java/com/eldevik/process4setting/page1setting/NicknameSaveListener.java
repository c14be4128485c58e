/*
 * Validates the nickname typed into the dialog. Only if it passes is the nickname saved the same
 * way as the picker listeners save their values: set on userInfo, flagged as not uploaded, saved
 * to UserPrefs, synced, shown in the view, and the dialog dismissed. Each failed check shows a
 * toast and leaves the dialog open.
 */
package com.eldevik.process4setting.page1setting;

import android.view.View;
import android.widget.EditText;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.wecoachSDK.UserPrefs;

class NicknameSaveListener implements View.OnClickListener {
    final SettingActivity activity;
    final EditText nicknameInput;

    NicknameSaveListener(SettingActivity activity, EditText nicknameInput) {
        this.activity = activity;
        this.nicknameInput = nicknameInput;
    }

    @Override
    public void onClick(View v) {
        String newNickname = nicknameInput.getText().toString();
        // The checks run in order and stop at the first failure, so an empty string never reaches
        // InputValidator. The 20-character limit is checked only after the character check passes,
        // so 21 valid characters give the too-long toast.
        if (newNickname.equals("")) {
            ToastUtil.showToast(AppHolder.getAppContext(), "昵称不能为空");
        }
        else if (!InputValidator.isValidNickname(newNickname)) {
            ToastUtil.showToast(AppHolder.getAppContext(), "昵称只能含有中文、数字、英文字母或下划线");
        }else if (newNickname.length() > 20) {
            ToastUtil.showToast(AppHolder.getAppContext(), "昵称过长");
        }else{
            activity.userInfo.setNickname(newNickname);
            activity.userInfo.setIsupload(0);  // 与服务器同步状态
            UserPrefs.saveUserInfo(activity.userInfo);
            activity.syncUserInfo();
            activity.refreshUserView();
            activity.currentDialog.dismiss();
        }
    }

}
