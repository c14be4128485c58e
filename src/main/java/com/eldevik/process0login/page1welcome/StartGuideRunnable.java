/*
 * Deferred task that opens the next onboarding screen for a result from the welcome screen. When
 * firstUser is true it opens the new-user image guide under request code 1114; otherwise it opens
 * the login/register guide under 1113. WelcomeActivity.onActivityResult uses these codes to tell
 * the two results apart.
 */
package com.eldevik.process0login.page1welcome;

import android.content.Intent;

import com.eldevik.process0login.page2guide.GuideActivity;
import com.eldevik.process0login.page2guide.NewUserGuiderActivity;

class StartGuideRunnable implements Runnable {
    final WelcomeActivity activity;
    final Boolean firstUser;

    StartGuideRunnable(WelcomeActivity activity, Boolean firstUser) {
        this.activity = activity;
        this.firstUser = firstUser;
    }

    @Override
    public void run() {
        // firstUser is a boxed Boolean that is unboxed here, so it must not be null.
        if (firstUser) {
            activity.startActivityForResult(new Intent(activity, NewUserGuiderActivity.class), 1114);
        } else {
            activity.startActivityForResult(new Intent(activity, GuideActivity.class), 1113);
        }
    }
}
