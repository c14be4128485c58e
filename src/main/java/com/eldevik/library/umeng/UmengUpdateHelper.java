/*
 * Sets the update agent to check only over Wi-Fi, then starts an update check.
 */
package com.eldevik.library.umeng;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public class UmengUpdateHelper {
    public static void checkUpdate(Context context){
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.update(context);
    }
}
