/*
 * Closes the share dialog held by the given ShareDialogUtil, then tells that util's listener that
 * the user cancelled.
 */
package com.eldevik.shareutil.sharedialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ShareDialogUtil util;

    CancelClickListener(ShareDialogUtil util) {
        this.util = util;
    }

    @Override
    public void onClick(View v) {
        util.dialog.dismiss();
        util.listener.onCancelClick();
    }
}
