package com.eldevik.library.sdk.views.viewpager;

import android.support.v4.view.dm;

/**
 * Forwards a(int)'s position to owner.selectPage. The other two callbacks do nothing.
 */
class PagerPageListener implements dm {
    final ViewPagerHelper owner;

    PagerPageListener(ViewPagerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        owner.selectPage(position);
    }

    @Override
    public void b(int state) {
    }
}
