package com.eldevik.library.sdk.views.viewpager;

import android.support.v4.view.ViewPager;

class PagerScrollListener implements ViewPager.OnPageChangeListener {
    final ViewPagerFixed pager;
    public int scrollState;

    PagerScrollListener(ViewPagerFixed pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Reset the cached height when the pager is idle
        if(scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Runs only while scrollState, set by onPageScrollStateChanged, is idle. The next measure pass then
            // recomputes the page height.
            pager.pageHeight = 0;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
