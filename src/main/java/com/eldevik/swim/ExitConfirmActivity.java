/*
 * Turns the back key into a double-press exit. The first press sets the shared exitPending flag,
 * shows a prompt toast and schedules ExitResetTask to clear the flag after 2000 ms. A second press
 * before then starts the home screen instead of finishing the activity.
 */
package com.eldevik.swim;

import android.content.Intent;
import android.os.Bundle;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;

import java.util.Timer;

public abstract class ExitConfirmActivity extends TrackedActivity {
    /**
     * The field is static, so the pending state is shared by every instance of every subclass.
     */
    static Boolean exitPending = false;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {

        if (exitPending) {
            Timer timer = null;
            if (timer != null) timer.cancel();//将原任务从队列中移除
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            exitPending = true;
            ToastUtil.showToast(AppHolder.getAppContext(), R.string.exit_prompt);
            Timer timer = new Timer();
            timer.schedule(new ExitResetTask(this), 2000);
        }
    }
}
