package com.eldevik.library.sdk.views.viewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.bo;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and caches the objects it instantiates by position.
 */
class CachedPagerAdapter extends bo {
    final ViewPagerFixed fixedPager;
    private final bo wrappedAdapter;
    /**
     * Maps position to the object the wrapped adapter created. It holds only positions not yet
     * passed to a(ViewGroup, int, Object).
     */
    private SparseArray<Object> objectCache;

    public CachedPagerAdapter(ViewPagerFixed fixedPager, bo wrap) {
        this.fixedPager = fixedPager;
        wrappedAdapter = wrap;
        // Capacity comes from wrap.a() at construction. SparseArray grows if more positions appear
        // later.
        objectCache = new SparseArray<>(wrap.a());
    }

    @Override
    public void a(ViewGroup container) {
        wrappedAdapter.a(container);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        Object newObject = wrappedAdapter.a(container, position);
        // A second object for the same position replaces the first.
        objectCache.put(position, newObject);

        return newObject;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        wrappedAdapter.a(container, position, object);
        // Dropping the entry makes getCachedItem return null, so findPageView stops matching a
        // removed page.
        objectCache.remove(position);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        wrappedAdapter.b(container, position, object);
    }

    @Override
    public void b(ViewGroup container) {
        wrappedAdapter.b(container);
    }

    @Override
    public Parcelable b() {
        return wrappedAdapter.b();
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
        wrappedAdapter.a(state, loader);
    }

    @Override
    public int a(Object object) {
        return wrappedAdapter.a(object);
    }

    @Override
    public void c() {
        wrappedAdapter.c();
    }

    @Override
    public void a(DataSetObserver observer) {
        wrappedAdapter.a(observer);
    }

    @Override
    public void b(DataSetObserver observer) {
        wrappedAdapter.b(observer);
    }

    @Override
    public float a(int position) {
        return wrappedAdapter.a(position);
    }

    @Override
    public int a() {
        return wrappedAdapter.a();
    }

    @Override
    public boolean a(View view, Object object) {
        return wrappedAdapter.a(view, object);
    }

    /**
     * Null for positions never created or already removed.
     */
    public Object getCachedItem(int position) {
        return objectCache.get(position);
    }
}
