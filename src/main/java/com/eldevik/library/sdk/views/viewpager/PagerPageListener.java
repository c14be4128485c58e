/*
 * Relays page selection from a ViewPager to a ViewPagerHelper: setViewPager registers an instance,
 * and each selected position goes to selectPage, which updates the helper's page views.
 */
package com.eldevik.library.sdk.views.viewpager;

import android.support.v4.view.ViewPager;

/**
 * Forwards onPageSelected's position to owner.selectPage. The other two callbacks do nothing.
 */
class PagerPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerHelper owner;

    PagerPageListener(ViewPagerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
