/*
 * Static toast helpers that fall back to a long duration and to the application context, with a
 * preset connection-failure message taken from the SDK string resources.
 */
package com.eldevik.library.sdk.app;

import android.content.Context;
import android.widget.Toast;

import com.eldevik.library.sdk.StringResources;

public class ToastUtil {
    public static void showToast(Context context, String message, int duration) {
        // Uses the application context so the toast does not hold a reference to the caller, which
        // may be a short-lived Activity.
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showConnectionFailureToast(Context context) {
        showToast(context,
                context.getString(StringResources.sdk_connection_failure),
                Toast.LENGTH_LONG);
    }
}
