/*
 * Guide adapter whose start-button callback ends the new-user guide by giving
 * NewUserGuiderActivity RESULT_OK and finishing it. WelcomeActivity handles that result as request
 * 1114.
 */
package com.eldevik.process0login.page2guide;

import android.app.Activity;
import android.content.Context;

class NewUserGuiderAdapter extends GuidePagerAdapter {
    final NewUserGuiderActivity activity;
    NewUserGuiderAdapter(NewUserGuiderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onFinished() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
