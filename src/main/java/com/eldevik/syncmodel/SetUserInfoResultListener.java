/*
 * Handles the profile-upload reply, and the listener hears the errno first. Only on errno 0 is the
 * profile captured at request time marked as uploaded and stored with the server's syn_time
 * through saveSyncResult. After a failed upload the flag stays at 0, so the next uploadUserInfo
 * call still builds a request.
 */
package com.eldevik.syncmodel;

import android.content.SharedPreferences;

import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;
import com.android.volley.Response;

class SetUserInfoResultListener implements Response.Listener<CommonResult> {
    final UserInfo info;
    final SetUserInfoSync sync;

    SetUserInfoResultListener(SetUserInfoSync sync, UserInfo info) {
        this.sync = sync;
        this.info = info;
    }

    @Override
    public void onResponse(CommonResult commonResult) {
        if (commonResult != null) {
            int errno = commonResult.errno;
            int sync_time = commonResult.syn_time;
            sync.listener.onResult(errno, "");
            if (errno == 0) {
                info.setIsupload(1);
                final SharedPreferences preferences = UserPrefs.getSyncTimePrefs();
                sync.saveSyncResult(preferences, sync_time, info);
            }
        } else {
            sync.listener.onResult(-1, "JSON\u89e3\u6790\u9519\u8bef");
        }
    }
}
