/*
 * Posted task that refreshes the guide pager's adapter, which rebuilds every page because
 * getItemPosition returns POSITION_NONE.
 */
package com.eldevik.process0login.page2guide;

class FinishGuideRunnable implements Runnable {
    final GuidePageChangeListener listener;

    FinishGuideRunnable(GuidePageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.notifyDataSetChanged();
    }
}
