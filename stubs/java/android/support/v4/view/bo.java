/* Stands in for the support library's PagerAdapter (obfuscated as bo): makes the pages of a ViewPager. */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class bo {
    private final DataSetObservable observable = new DataSetObservable();

    /** getCount. */
    public abstract int a();

    /** isViewFromObject. */
    public abstract boolean a(View view, Object object);

    /** startUpdate. */
    public void a(ViewGroup container) {
    }

    /** instantiateItem: adds the page of a position to the container and returns its key. */
    public Object a(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not implemented");
    }

    /** destroyItem: removes the page of a position. */
    public void a(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not implemented");
    }

    /** setPrimaryItem: the page now shown. */
    public void b(ViewGroup container, int position, Object object) {
    }

    /** finishUpdate. */
    public void b(ViewGroup container) {
    }

    /** saveState. */
    public Parcelable b() {
        return null;
    }

    /** restoreState. */
    public void a(Parcelable state, ClassLoader loader) {
    }

    /** getItemPosition: -1 the page stays where it is, -2 it is gone. */
    public int a(Object object) {
        return -1;
    }

    /** notifyDataSetChanged. */
    public void c() {
        observable.notifyChanged();
    }

    /** registerDataSetObserver. */
    public void a(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /** unregisterDataSetObserver. */
    public void b(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** getPageWidth: the part of the pager's width a page takes. */
    public float a(int position) {
        return 1f;
    }
}
