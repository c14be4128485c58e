/*
 * Base activity for screens without a title bar that reports each resume and pause to Umeng's
 * MobclickAgent. Its final onCreate requests the no-title feature before it calls the subclass's
 * initContent, because window features must be requested before content is set. It then applies
 * the status-bar tint.
 */
package com.eldevik.swim;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.eldevik.library.sdk.app.AppSupport;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public abstract class NoStatusActivity extends Activity implements AppSupport {
    /**
     * The field is static, so it holds the simple class name of the most recently created
     * subclass, shared across all of them.
     */
    private static String activityName = "NoStatusActivity";

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activityName = this.getClass().getSimpleName();
        initContent(savedInstanceState);
        setStatusBarTint(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public abstract void initContent(Bundle savedInstanceState);

    @TargetApi(19)
    public static void setStatusBarTint(Activity activity, boolean isTinted) {
        // Only API level 19 takes this path; on other levels the method does nothing.
        if (Build.VERSION.SDK_INT == 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setTintColor(activity.getResources().getColor(R.color.status_bar_color));
        }
    }

}
