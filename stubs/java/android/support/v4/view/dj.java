/* Stands in for the support library's ViewPager.LayoutParams (obfuscated as dj). */
package android.support.v4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class dj extends ViewGroup.LayoutParams {
    /** isDecor: a view of the pager itself (such as a title strip), not a page. */
    public boolean a;
    /** gravity (layout_gravity) of a decor view. */
    public int b;

    public dj() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public dj(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
        b = array.getInteger(0, Gravity.TOP);
        array.recycle();
    }
}
