/*
 * Keeps one view per adapter page inside scrollView and marks the one for the selected page.
 * setViewPager should run after the pager has its adapter: it registers a PagerPageListener,
 * rebuilds pageViews by calling createPageView for each position, and selects page 0. Subclasses
 * supply createPageView and setPageSelected, and receive each selection through onPageSelected;
 * the defaults do nothing, so the base class alone builds no views.
 */
package com.eldevik.library.sdk.views.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewPagerHelper {
    protected Context context;
    protected ViewPager pager;
    protected ViewGroup scrollView;

    protected List<View> pageViews;

    public ViewPagerHelper(Context context, ViewGroup view) {
        this.context = context;
        this.scrollView = view;

        /** 页面集合 */
        pageViews = new ArrayList<View>();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;

        if(this.pager != null) {
            this.pager.addOnPageChangeListener(new PagerPageListener(this));

            if(scrollView != null) {
                for(View view : pageViews) {
                    // Views from an earlier call are taken out of scrollView before the list is
                    // cleared.
                    scrollView.removeView(view);
                }
            }

            pageViews.clear();

            PagerAdapter adapter = this.pager.getAdapter();

            if(adapter != null) {
                for(int i = 0; i < adapter.getCount(); i++) {
                    // container is passed as null; null results are skipped, so list indices then
                    // no longer match page positions.
                    View view = createPageView(null, i);

                    if(view != null) {
                        pageViews.add(view);

                        if(scrollView != null) {
                            scrollView.addView(view);
                        }
                    }
                }
            }

            if(scrollView != null) {
                scrollView.invalidate();
            }

            selectPage(0);
        }
    }

    public View createPageView(View container, final int position) {
        return null;
    }

    protected void setPageSelected(View v, int position, boolean selected) {
    }

    protected void onPageSelected(int page) {

    }

    protected void selectPage(int page) {
        int size = pageViews.size();

        // With 3 views and page 5, no view changes state, but onPageSelected below still receives
        // 5.
        if(page < size) {
            for(int i = 0; i < size; i++) {
                View v = pageViews.get(i);
                if(v != null) {
                    if(i == page) {
                        setPageSelected(v, i, true);
                    } else {
                        setPageSelected(v, i, false);
                    }
                }
            }
        }

        onPageSelected(page);
    }
}
