package com.eldevik.library.sdk.views.viewpager;

import android.support.v4.view.dm;

class PagerScrollListener implements dm {
    final ViewPagerFixed pager;
    public int scrollState;

    PagerScrollListener(ViewPagerFixed pager) {
        this.pager = pager;
    }

    @Override
    public void a(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void a(int state) {
        // Reset the cached height when the pager is idle
        if(scrollState == 0) {
            // Runs only while scrollState, set by b(int), is 0. The next measure pass then
            // recomputes the page height.
            pager.pageHeight = 0;
        }
    }

    @Override
    public void b(int position) {
        scrollState = position;
    }
}
