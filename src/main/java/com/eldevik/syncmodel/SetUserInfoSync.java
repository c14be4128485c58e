/*
 * Uploads the locally edited user profile when it has not yet reached the server. uploadUserInfo
 * returns null when the stored profile is already flagged as uploaded, so callers must check for
 * null before using the request. Otherwise it posts the profile as JSON, and
 * SetUserInfoResultListener later calls saveSyncResult. The sync time goes under the same
 * userinfo_syn_time key that GetUserInfoSync reads, so a successful upload also moves the point
 * from which the next fetch asks for changes.
 */
package com.eldevik.syncmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.json.JsonRequest;
import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserInfoSync {

    SetUserInfoInterface listener;

    public interface SetUserInfoInterface {
        void onResult(int result, String reason);
    }

    public SetUserInfoSync(SetUserInfoInterface listener) {
        this.listener = listener;
    }

    public JsonRequest uploadUserInfo(final Context context) {
        final UserInfo userInfo = UserPrefs.getUserInfo();
        if (userInfo.getIsupload() == 1) {
            return null;
        }

        return new JsonRequest<>(Request.Method.POST,
                "http://sync.example:8888/user/set_userinfo/",
                CommonResult.class,
                toJson(userInfo).toString(),
                new SetUserInfoResultListener(this, userInfo),
                new SetUserInfoErrorListener(this));
    }

    final void saveSyncResult(SharedPreferences preferences, int sync_time, UserInfo userInfo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("userinfo_syn_time", sync_time);
        editor.apply();
        UserPrefs.saveUserInfo(userInfo);
    }

    private JSONObject toJson(UserInfo userInfo) {
        String nickname = userInfo.getNickname();
        int sex = userInfo.getSex();
        int height = userInfo.getHeight();
        int weight = userInfo.getWeight();
        String deviceId = userInfo.getDevice_id();
        String birthday = userInfo.getBirthday();

        // Android's JSONObject.put removes the key when given a null value, so a missing nickname,
        // birthday or device id is left out of the body rather than sent as null.
        JSONObject userinfoJson = new JSONObject();
        try {
            userinfoJson.put("nickname", nickname);
            userinfoJson.put("height", height);
            userinfoJson.put("weight", weight);
            userinfoJson.put("sex", sex);
            userinfoJson.put("birthday", birthday);
            userinfoJson.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The fields reach the server nested under a single userinfo key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userinfo", userinfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
