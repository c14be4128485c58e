/*
 * Forwards the PagerAdapter callbacks it overrides to a wrapped adapter, and also records each
 * object returned by instantiateItem under its position until destroyItem removes it.
 * ViewPagerFixed installs this wrapper in setAdapter and reads getCachedItem through findPageView
 * to turn a page position into its live child view for measuring. Count, page widths, state
 * saving, observers and view-to-object matching all come from the wrapped adapter, so the pager
 * sees the wrapped adapter's data unchanged.
 */
package com.eldevik.library.sdk.views.viewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and caches the objects it instantiates by position.
 */
class CachedPagerAdapter extends PagerAdapter {
    final ViewPagerFixed fixedPager;
    private final PagerAdapter wrappedAdapter;
    /**
     * Maps position to the object the wrapped adapter created. It holds only positions not yet
     * passed to destroyItem.
     */
    private SparseArray<Object> objectCache;

    public CachedPagerAdapter(ViewPagerFixed fixedPager, PagerAdapter wrap) {
        this.fixedPager = fixedPager;
        wrappedAdapter = wrap;
        // Capacity comes from wrap.getCount() at construction. SparseArray grows if more positions appear
        // later.
        objectCache = new SparseArray<>(wrap.getCount());
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object newObject = wrappedAdapter.instantiateItem(container, position);
        // put replaces any earlier object at the same position, so a page instantiated again
        // overwrites the old entry.
        objectCache.put(position, newObject);

        return newObject;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.destroyItem(container, position, object);
        // Removal comes after the wrapped adapter has destroyed the item; removing a position that
        // is not cached does nothing.
        objectCache.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrappedAdapter.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        return wrappedAdapter.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Observers registered through this wrapper land on the wrapped adapter, so notifying it
        // reaches the pager's observer too.
        wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public float getPageWidth(int position) {
        return wrappedAdapter.getPageWidth(position);
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    /**
     * Returns null for a position that was never instantiated or has since been destroyed.
     */
    public Object getCachedItem(int position) {
        return objectCache.get(position);
    }
}
