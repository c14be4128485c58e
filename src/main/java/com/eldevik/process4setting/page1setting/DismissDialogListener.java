/*
 * Click listener whose only effect is to dismiss the dialog the activity currently holds in
 * currentDialog.
 */
package com.eldevik.process4setting.page1setting;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final SettingActivity activity;
    DismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.currentDialog.dismiss();
    }
}
