/*
 * A Runnable run on the UI thread that binds the record JSON to the screen, then starts the
 * record's upload check.
 */
package com.eldevik.process3history.page2historydetail;

class ShowRecordTask implements Runnable {
    final SwimHistoryDetailActivity activity;
    final String json;

    ShowRecordTask(SwimHistoryDetailActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        activity.bindRecordData(json);
        activity.uploadRecord();
    }
}
