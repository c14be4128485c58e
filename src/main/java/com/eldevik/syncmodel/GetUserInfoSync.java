/*
 * Builds the POST request that fetches the user profile changed since the last sync, and applies
 * the reply. The stored userinfo_syn_time is sent as syn_time, and it is 0 before any sync has
 * been saved. The response and error listeners call back into handleResult and the listener field.
 * After success, the server's syn_time replaces the stored value, and the returned profile is
 * saved already marked as uploaded.
 */
package com.eldevik.syncmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.wecoachSDK.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetUserInfoSync {
    static final String TAG = GetUserInfoSync.class.getSimpleName();
    GetUserInfoInterface listener;

    public interface GetUserInfoInterface {
        void onUserInfoFetched(int result, String reason);
    }

    public GetUserInfoSync(GetUserInfoInterface listener) {
        this.listener = listener;
    }

    public JsonRequest fetchUserInfo(Context context) {
        final SharedPreferences preferences = UserPrefs.getSyncTimePrefs();
        int sync_time = preferences.getInt("userinfo_syn_time", 0);

        Map<String, Object> map = new HashMap<>();
        map.put("syn_time", sync_time);

        return new JsonRequest<>(Request.Method.POST,
                "http://sync.example:8888/user/get_userinfo/",
                UserInfoResult.class,
                (new JSONObject(map)).toString(),
                new GetUserInfoResponseListener(this, preferences),
                new GetUserInfoErrorListener(this));
    }

    void handleResult(UserInfoResult result) {
        saveSyncTime(UserPrefs.getSyncTimePrefs(), result.syn_time);

        if (result.userinfo != null) {
            // The profile is flagged 1 because it came from the server;
            // SetUserInfoSync.uploadUserInfo builds no request while the stored flag is 1.
            result.userinfo.setIsupload(1);
            UserPrefs.saveUserInfo(result.userinfo);
        }
    }


    private void saveSyncTime(SharedPreferences preferences, int syn_time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("userinfo_syn_time", syn_time);
        editor.apply();
    }
}
