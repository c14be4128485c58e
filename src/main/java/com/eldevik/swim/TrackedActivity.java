/*
 * Base activity that uses static state to track whether the app is in the foreground, across all
 * its subclasses. Its onCreate drops the title bar and calls initContent. onResume reports to
 * MobclickAgent. On the first launch or a return from the background, it also sets resumeState to
 * 1 and raises syncPending, sessionActive and appForeground. onStop checks the process importance,
 * and once the app is no longer in the foreground it calls onEnterBackground and sets resumeState
 * to 2.
 */
package com.eldevik.swim;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.eldevik.library.sdk.app.AppSupport;
import com.eldevik.library.sdk.app.LogUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class TrackedActivity extends Activity implements AppSupport {

    private static String activityName = "InnerActivity";
    /**
     * 0 means no activity has resumed yet, 1 means foreground and 2 means background; the field is
     * static, so every subclass shares one value.
     */
    public static int resumeState = 0;

    public static boolean syncPending = false;
    public static boolean sessionActive = false;
    public static boolean appForeground = false;
    public int stateFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activityName = this.getClass().getSimpleName();
        initContent(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A resume while already in state 1, such as a move between this app's own screens,
        // changes nothing.
        if (resumeState == 0) {
            LogUtil.debug(activityName, "第一次进入app");
            // 已经启动
            resumeState = 1;
            syncPending = true;
            sessionActive = true;
            appForeground = true;
        } else if (resumeState == 2) {
            LogUtil.debug(activityName, "从后台进入前台");
            resumeState = 1;
            syncPending = true;
            sessionActive = true;
            appForeground = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isAppInForeground reports whether the process is still foreground. When another of this
        // app's activities takes over, the stop is not counted as going to the background.
        if (!isAppInForeground()) {
            // The state-1 check makes onEnterBackground fire once per trip to the background, even
            // if several activities stop afterwards.
            if(resumeState==1){
                LogUtil.debug(activityName, "从前台进入后台");
                onEnterBackground();
            }
            resumeState=2;
        }
    }

    // 判断应用进程是否在前台
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case counts as background, so onStop
        // then takes the background path.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    public abstract void initContent(Bundle savedInstanceState);

    /**
     * Hook called once per move to the background; subclasses can override it, and this default
     * only logs.
     */
    public void onEnterBackground()
    {
        LogUtil.debug(activityName, "syncBackground");
    }

    @TargetApi(19)
    public static void setStatusBarTint(Activity activity, boolean isTinted) {
        // Only API level 19 takes this path. The tint uses the status_bar_color resource and
        // leaves the navigation bar untinted.
        if (Build.VERSION.SDK_INT == 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setTintColor(activity.getResources().getColor(R.color.status_bar_color));
        }
    }

}
