/*
 * Keeps the single Application instance reachable through static getters and sets up shared
 * services when the process starts: the ActiveAndroid database layer, the logging switches,
 * default shared preferences and one Volley request queue. The static getters return null until
 * onCreate has run. saveSessionCookie and addSessionCookie share one stored value under the
 * "sessionid" preference key. The first pulls that value out of response headers, and the second
 * writes it back into outgoing request headers.
 */
package com.eldevik.library.sdk.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.activeandroid.ActiveAndroid;
import com.eldevik.library.ble.util.BleLog;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;

import java.util.Map;

public class AppHolder extends Application {
    /**
     * Assigned in onCreate, so getAppContext dereferences null if it is called before the
     * Application has been created.
     */
    private static AppHolder instance;
    private RequestQueue client;
    private SharedPreferences preferences;

    @Deprecated
    public static AppHolder getApp() {
        return instance;
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ActiveAndroid.initialize(this);

        BleLog.setDebug(false);
        LogUtil.setDebug(false);

        // Set only after the database and log setup have finished, so static callers never see an
        // instance whose setup is half done.
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One queue for the whole process, handed out through getClient.
        client = Volley.newRequestQueue(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        ActiveAndroid.dispose();
    }

    public RequestQueue getClient() {
        return client;
    }

    // checks the response headers for session cookie and saves it if it finds it
    public final void saveSessionCookie(Map<String, String> headers) {
        // Only a Set-Cookie header whose value begins with "sessionid" is stored; any other cookie
        // leaves the saved value untouched.
        if (headers.containsKey("Set-Cookie")
                && headers.get("Set-Cookie").startsWith("sessionid")) {
            String cookie = headers.get("Set-Cookie");
            if (cookie.length() > 0) {
                // Example: "sessionid=abc123; Path=/" splits on ";" into "sessionid=abc123", then
                // on "=" into the parts "sessionid" and "abc123", so "abc123" is stored. A bare
                // "sessionid" with no "=" stores an empty string.
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=");
                cookie = (splitSessionId.length > 1) ? splitSessionId[1] : "";
                SharedPreferences.Editor prefEditor = preferences.edit();
                prefEditor.putString("sessionid", cookie);
                prefEditor.apply();
            }
        }
    }

    // adds session cookie to request headers if it exists
    public final void addSessionCookie(Map<String, String> headers) {
        String sessionId = preferences.getString("sessionid", "");
        // An empty stored value, including the default when nothing was ever saved, adds no
        // header.
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("sessionid");
            builder.append("=");
            builder.append(sessionId);
            // Any existing Cookie header is kept after the session pair. Example: stored "abc123"
            // and existing "lang=en" give "sessionid=abc123; lang=en".
            if (headers.containsKey("Cookie")) {
                builder.append("; ");
                builder.append(headers.get("Cookie"));
            }
            headers.put("Cookie", builder.toString());
        }
    }
}
