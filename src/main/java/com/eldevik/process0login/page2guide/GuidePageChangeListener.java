/*
 * Watches the guide pager. When the page at the last index of the image list is selected, it posts
 * FinishGuideRunnable on the pager with a 200 ms delay so the adapter's pages are refreshed.
 * Scroll callbacks are ignored.
 */
package com.eldevik.process0login.page2guide;

import android.support.v4.view.ViewPager;

import com.eldevik.library.sdk.views.viewpager.ViewPagerFixed;

import java.util.List;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final NewUserGuiderActivity activity;
    final List images;
    final ViewPagerFixed pager;
    final GuidePagerAdapter adapter;
    GuidePageChangeListener(NewUserGuiderActivity activity, List images, ViewPagerFixed pager, GuidePagerAdapter adapter){
        this.activity = activity;
        this.images = images;
        this.pager = pager;
        this.adapter = adapter;
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four images, selecting position 3 triggers this. The images list must match the
        // adapter's list for this index to be its last page.
        if (position == images.size() - 1) {
            //到达最后一页时，延迟后交给适配器处理
            pager.postDelayed(new FinishGuideRunnable(this), 200);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
