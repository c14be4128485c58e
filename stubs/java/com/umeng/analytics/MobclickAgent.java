/* Plain stand-in for the Umeng analytics agent: the app reports its screens' resume and pause; nothing is sent. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
