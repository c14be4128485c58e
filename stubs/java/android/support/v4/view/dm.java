/* Stands in for the support library's ViewPager.OnPageChangeListener (obfuscated as dm). */
package android.support.v4.view;

public interface dm {
    /** onPageScrolled: page at the left edge, how far the next one has come in, and in pixels. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected. */
    void a(int position);

    /** onPageScrollStateChanged: 0 idle, 1 dragging, 2 settling. */
    void b(int state);
}
