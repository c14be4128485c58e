package com.eldevik.syncmodel;

import android.content.SharedPreferences;

import com.eldevik.library.sdk.app.LOG;
import com.b.a.v;

class GetUserInfoResponseListener implements v<UserInfoResult> {
    final SharedPreferences preferences;
    final GetUserInfoSync sync;

    GetUserInfoResponseListener(GetUserInfoSync sync, SharedPreferences preferences) {
        this.sync = sync;
        this.preferences = preferences;
    }

    @Override
    public void a(UserInfoResult result) {
        if (result != null) {
            int errno = result.errno;
            LOG.debug(GetUserInfoSync.TAG, errno + "");

            if (errno == 0) {
                sync.handleResult(result);
            } else if (errno == 2) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("is_session_expired", 1);
                editor.apply();
            }

            sync.listener.onResult2(result.errno, "");
        } else {
            sync.listener.onResult2(-1, "JSON\u89e3\u6790\u9519\u8bef");
        }
    }
}
