/*
 * Answers connectivity questions through ConnectivityManager. Wi-Fi and mobile availability each
 * read the first network info entry of their type. Mobile data is treated as usable only when a
 * reflective call to the hidden getMobileDataEnabled method also agrees. That call counts as
 * enabled when it fails.
 */
package com.eldevik.library.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

public class NetworkUtils {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        // && binds tighter than ||, so this is Wi-Fi available, or else mobile available with
        // mobile data enabled.
        return isWifiAvailable(context) || isMobileAvailable(context) && isMobileDataEnabled(context);
    }

    public static boolean isWifiAvailable(Context context) {
        boolean result = false;
        NetworkInfo[] infos = getConnectivityManager(context).getAllNetworkInfo();
        if (infos != null) {
            for (NetworkInfo info : infos) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    // Only the first entry of the matching type decides the result; no matching
                    // entry, or a null array, gives false.
                    result = info.isAvailable();
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isMobileAvailable(Context context) {
        boolean result = false;
        NetworkInfo[] infos = getConnectivityManager(context).getAllNetworkInfo();
        if (infos != null) {
            for (NetworkInfo info : infos) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    result = info.isAvailable();
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isMobileDataEnabled(Context context) {
        // Starts as true, so any reflection failure, such as the method being absent, reports
        // mobile data as enabled.
        boolean enabled = true;
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            // The method is not public API, so setAccessible is needed before invoking it.
            method.setAccessible(true);
            enabled = (Boolean) method.invoke(getConnectivityManager(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }
}
