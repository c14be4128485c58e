/*
 * A ViewPager that, when the parent leaves its height open, sizes itself to the current page plus
 * top or bottom decor and padding, and blends that height between neighbouring pages during a
 * swipe. setAdapter wraps the adapter in CachedPagerAdapter so findPageView can map a position to
 * its child view. pageHeight is shared state where 0 means "measure again": setAdapter and
 * PagerScrollListener (on selection while idle) reset it, and onPageScrolled sets it to an
 * interpolated value and requests layout. Page heights are measured against the width spec saved
 * by the latest onMeasure.
 */
package com.eldevik.library.sdk.views.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class ViewPagerFixed extends ViewPager {
    private static final String TAG = ViewPagerFixed.class.getSimpleName();
    /**
     * Content height of the current page in pixels; package-visible so PagerScrollListener can
     * reset it to 0.
     */
    int pageHeight = 0;
    /**
     * Sum of measured heights of decor children with TOP or BOTTOM gravity, recomputed only when
     * pageHeight is 0.
     */
    private int decorHeight = 0;
    /**
     * Starts at -1, which no page position equals, so the first onPageScrolled call measures a
     * page pair.
     */
    private int lastPosition = -1;
    /**
     * True only when both the page at lastPosition and the one after it have views; the two
     * heights below then hold their measurements.
     */
    private boolean hasOffset;
    private int currentPageHeight;
    private int nextPageHeight;

    public ViewPagerFixed(Context context) {
        super(context);
        addScrollListener();
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        addScrollListener();
    }

    private void addScrollListener() {
        addOnPageChangeListener(new PagerScrollListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Cleared so the next measure measures a page from the new adapter.
        pageHeight = 0;
        super.setAdapter(new CachedPagerAdapter(this, adapter));
    }

    /**
     * Saved by onMeasure so measureChildHeight gives pages the same width constraint.
     */
    private int lastWidthSpec;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lastWidthSpec = widthMeasureSpec;
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // Height is not fixed by the parent
        if(mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // Recompute decor height and the current page's height
            if(pageHeight == 0) {
                // The superclass makes the pages and measures the decor first.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                decorHeight = 0;
                for(int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);
                    // Assumes every child carries ViewPager layout params.
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    if(lp != null && lp.isDecor) {
                        final int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                        boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;

                        if(consumeVertical) {
                            // Add the height of this decor to the total
                            decorHeight += child.getMeasuredHeight();
                        }
                    }
                }

                View currentView = findPageView(getCurrentItem());

                // With no page view found (an empty adapter), pageHeight stays 0: only decor and
                // padding are used, and the next measure tries again.
                if(currentView != null) {
                    pageHeight = measureChildHeight(currentView);
                }
            }

            // Example: pageHeight 300, decorHeight 48, top and bottom padding 8 each give an
            // EXACTLY spec of 364.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight + decorHeight + getPaddingBottom() + getPaddingTop(),
                    MeasureSpec.EXACTLY);
        }

        // When the parent passes EXACTLY, the spec goes through untouched and page content does
        // not affect the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // Page heights are measured only when the scroll's left-hand page changes, not on every
        // offset frame.
        if(lastPosition != position) {
            lastPosition = position;

            final View currentView = findPageView(position);
            // At the last page there is no view at position + 1, so hasOffset becomes false and
            // pageHeight is left as it is.
            final View nextView = findPageView(position + 1);
            if(currentView != null && nextView != null) {
                currentPageHeight = measureChildHeight(currentView);
                nextPageHeight = measureChildHeight(nextView);
                hasOffset = true;
            } else {
                hasOffset = false;
            }
        }

        if(hasOffset) {
            // Example: current 200, next 400, offset 0.25 gives 200 × 0.75 + 400 × 0.25 = 250; the
            // cast truncates any fraction.
            int height = (int) (currentPageHeight * (1.0f - positionOffset) +
            nextPageHeight * positionOffset);

            // Layout is requested only when the truncated height changes, not on every frame.
            if(pageHeight != height) {
                pageHeight = height;
                requestLayout();
                invalidate();
            }
        }
    }

    private int measureChildHeight(final View child) {
        int totalWidth = getPaddingLeft() + getPaddingRight();
        // Width follows the page's own layout width against the pager's spec minus horizontal
        // padding; UNSPECIFIED height lets the page report its natural height.
        int width = getChildMeasureSpec(lastWidthSpec, totalWidth, child.getLayoutParams().width);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(width, height);
        return child.getMeasuredHeight();
    }

    protected View findPageView(final int childViewPosition) {
        if(getAdapter() != null) {
            // Relies on the adapter being the CachedPagerAdapter that setAdapter installed; a
            // position with no live object gives null.
            Object childObject = ((CachedPagerAdapter) getAdapter()).getCachedItem(childViewPosition);
            if(childObject != null) {
                for(int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if(child != null) {
                        // Matching goes through the wrapped adapter's isViewFromObject, and the
                        // first accepted child is returned.
                        if(getAdapter().isViewFromObject(child, childObject)) {
                            return child;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // An IllegalArgumentException from the superclass is printed and the event reported as
        // unhandled instead of propagating.
        try {
            ret = super.onTouchEvent(ev);
        } catch(IllegalArgumentException exception) {
            exception.printStackTrace();
        }

        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean ret = false;
        try {
            // Same handling as onTouchEvent, returning false so the event is not intercepted.
            ret = super.onInterceptTouchEvent(event);
        } catch(IllegalArgumentException exception) {
            exception.printStackTrace();
        }

        return ret;
    }
}
