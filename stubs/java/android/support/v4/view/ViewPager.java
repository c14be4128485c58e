/*
 * Stands in for the support library's ViewPager: the adapter's pages (the current one and up to the
 * offscreen limit on each side) are laid out side by side, one pager width apart, and the pager scrolls
 * to the current one. A horizontal drag moves them with the finger; on release the pager turns to the
 * neighbouring page when the drag passed a fifth of the width, else back. Listeners (a(dm)) hear the
 * scroll, the selected page and the drag state.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
    private static final int IDLE = 0;
    private static final int DRAGGING = 1;

    private static class Item {
        int position;
        final Object object;

        Item(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final List<dm> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int touchSlop;
    private bo adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(bo adapter) {
        if (this.adapter != null) {
            this.adapter.b(observer);
            this.adapter.a((ViewGroup) this);
            for (Item item : items) {
                this.adapter.a(this, item.position, item.object);
            }
            this.adapter.b((ViewGroup) this);
            items.clear();
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        curItem = 0;
        if (adapter != null) {
            adapter.a(observer);
            populate();
        }
    }

    public bo getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return curItem;
    }

    /** Adds a listener of page changes. */
    public void a(dm listener) {
        listeners.add(listener);
    }

    /** onPageScrolled: tells the listeners. */
    protected void a(int position, float positionOffset, int positionOffsetPixels) {
        for (dm listener : new ArrayList<>(listeners)) {
            listener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    private void setScrollState(int state) {
        for (dm listener : new ArrayList<>(listeners)) {
            listener.b(state);
        }
    }

    private void select(int item) {
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed) {
            for (dm listener : new ArrayList<>(listeners)) {
                listener.a(item);
            }
        }
        scrollTo(item * pageWidth(), 0);
    }

    /** Makes the pages within the offscreen limit of the current one and drops the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int first = Math.max(0, curItem - offscreenPageLimit);
        int last = Math.min(adapter.a() - 1, curItem + offscreenPageLimit);
        adapter.a((ViewGroup) this);
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            if (item.position < first || item.position > last) {
                it.remove();
                adapter.a(this, item.position, item.object);
            }
        }
        for (int position = first; position <= last; position++) {
            if (itemAt(position) == null) {
                items.add(new Item(position, adapter.a(this, position)));
            }
        }
        Item current = itemAt(curItem);
        if (current != null) {
            adapter.b(this, curItem, current.object);
        }
        adapter.b((ViewGroup) this);
        requestLayout();
    }

    private void dataSetChanged() {
        adapter.a((ViewGroup) this);
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            int position = adapter.a(item.object);
            if (position == -2) {
                it.remove();
                adapter.a(this, item.position, item.object);
            } else if (position >= 0) {
                item.position = position;
            }
        }
        adapter.b((ViewGroup) this);
        curItem = Math.max(0, Math.min(curItem, adapter.a() - 1));
        populate();
    }

    private Item itemAt(int position) {
        for (Item item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private Item itemOf(View child) {
        for (Item item : items) {
            if (adapter.a(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = itemOf(child);
            float factor = item != null ? adapter.a(item.position) : 1f;
            child.measure(MeasureSpec.makeMeasureSpec((int) (width * factor), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = itemOf(child);
            int left = getPaddingLeft() + (item != null ? item.position : 0) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging) {
            scrollTo(curItem * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = pageWidth();
        if (width > 0) {
            int position = l / width;
            a(position, (l - position * width) / (float) width, l - position * width);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    startDrag(ev.getX());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.a() == 0) {
            return false;
        }
        int width = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    int min = Math.max(0, curItem - 1) * width;
                    int max = Math.min(adapter.a() - 1, curItem + 1) * width;
                    scrollTo(Math.max(min, Math.min(max, Math.round(getScrollX() + lastX - ev.getX()))), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = width > 0 ? (getScrollX() - curItem * width) / (float) width : 0;
                    int target = curItem;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > 0.2f) {
                        target += moved > 0 ? 1 : -1;
                    }
                    select(Math.max(0, Math.min(adapter.a() - 1, target)));
                    setScrollState(IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(DRAGGING);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new dj();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new dj(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new dj();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof dj;
    }
}
