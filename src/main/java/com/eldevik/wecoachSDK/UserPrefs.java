/*
 * Opens three private SharedPreferences files from the app context held by AppHolder, and stores
 * the user profile in one of them as Gson JSON under the key userinfo. getUserInfo and
 * saveUserInfo work as a pair: a save first reads the stored profile to carry its account forward,
 * then replaces the whole JSON record.
 */
package com.eldevik.wecoachSDK;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.swimData.UserInfo;
import com.google.gson.Gson;

/**
 * The app's stored settings: the account state (isLogin, is_first_user_app), the sync times, and
 * the user's profile kept as JSON.
 */
public class UserPrefs {

    public static SharedPreferences getAccountPrefs() {
        return AppHolder.getAppContext().getSharedPreferences("account_pref", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSyncTimePrefs() {
        return AppHolder.getAppContext().getSharedPreferences("sync_time_pref", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getUserInfoPrefs() {
        return AppHolder.getAppContext().getSharedPreferences("userinfo_pref", Context.MODE_PRIVATE);
    }

    /**
     * A fresh copy each call; an empty profile before anything is saved.
     */
    public static UserInfo getUserInfo() {
        String json = getUserInfoPrefs().getString("userinfo", null);
        // A missing key and a null result from parsing both fall through to a new UserInfo, so
        // callers never get null.
        UserInfo info = json == null ? null : new Gson().fromJson(json, UserInfo.class);
        return info != null ? info : new UserInfo();
    }

    /**
     * The server's userinfo carries no account, so a profile saved without one keeps the stored
     * account.
     */
    public static void saveUserInfo(UserInfo info) {
        // info must not be null. When its account is null, the stored account is written into the
        // caller's own object before it is saved.
        if (info.getAccount() == null) {
            info.setAccount(getUserInfo().getAccount());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUserInfo right after this already sees the new JSON.
        getUserInfoPrefs().edit().putString("userinfo", new Gson().toJson(info)).apply();
    }
}
