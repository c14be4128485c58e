/*
 * Handles a parsed user-info reply. Errno 0 hands the result to GetUserInfoSync.handleResult,
 * which stores it, and errno 2 sets the is_session_expired preference to 1. In every case the
 * errno is then passed to the listener with an empty reason.
 */
package com.eldevik.syncmodel;

import android.content.SharedPreferences;

import com.eldevik.library.sdk.app.LogUtil;
import com.android.volley.Response;

class GetUserInfoResponseListener implements Response.Listener<UserInfoResult> {
    final SharedPreferences preferences;
    final GetUserInfoSync sync;

    GetUserInfoResponseListener(GetUserInfoSync sync, SharedPreferences preferences) {
        this.sync = sync;
        this.preferences = preferences;
    }

    @Override
    public void onResponse(UserInfoResult result) {
        if (result != null) {
            int errno = result.errno;
            LogUtil.debug(GetUserInfoSync.TAG, errno + "");

            if (errno == 0) {
                sync.handleResult(result);
            } else if (errno == 2) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("is_session_expired", 1);
                editor.apply();
            }

            sync.listener.onUserInfoFetched(result.errno, "");
        } else {
            // A null result means the body could not be turned into a UserInfoResult, and this is
            // reported as -1.
            sync.listener.onUserInfoFetched(-1, "JSON\u89e3\u6790\u9519\u8bef");
        }
    }
}
