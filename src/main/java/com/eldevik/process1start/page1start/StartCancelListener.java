package com.eldevik.process1start.page1start;

import android.content.DialogInterface;

/**
 * Description: 取消进度对话框时断开连接。
 */

class StartCancelListener implements DialogInterface.OnCancelListener {

    final StartActivity activity;

    StartCancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // onCircleClick has always set bleHelper before this dialog can be cancelled.
        activity.bleHelper.disconnect();

    }
}
