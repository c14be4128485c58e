/*
 * Runnable that holds the activity and calls its resumeSwim when run. It has no state of its own.
 */
package com.eldevik.process1start.page1start;

/**
 * Posted by scheduleRefresh once the device is connected.
 */
class StartActivityRunnable implements Runnable {
    final StartActivity activity;

    StartActivityRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resumeSwim();
    }
}
