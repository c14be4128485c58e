/*
 * A Runnable for the UI thread after a record download fails: it shows a toast saying the download
 * failed, then closes the activity it holds.
 */
package com.eldevik.process3history.page2historydetail;

import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;

class DownloadFailTask implements Runnable {

    final SwimHistoryDetailActivity activity;

    DownloadFailTask(SwimHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(AppHolder.getAppContext(), "下载数据失败...");
        activity.finish();
    }
}
