/*
 * Page indicator built on ViewPagerHelper. It inflates default_indicator_item views, reusing a
 * convertView when one is supplied, and switches each item's background between the selected and
 * normal drawables. Selection changes are also passed to an optional SelectedListener after the
 * base class handles them.
 */
package com.eldevik.process0login.page2guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevik.library.sdk.views.viewpager.ViewPagerHelper;
import com.eldevik.swim.R;

public class UserGuiderViewPagerIndicator extends ViewPagerHelper {

    private SelectedListener listener;

    public UserGuiderViewPagerIndicator(Context context,
                                        ViewGroup container) {
        super(context, container);
    }

    @Override
    public View createPageView(View convertView, int position) {
        // With no view to reuse, a new item is inflated with scrollView's layout params but not
        // attached, leaving attachment to the caller.
        if (convertView == null) {
            return LayoutInflater.from(context).inflate(
                    R.layout.default_indicator_item, scrollView, false);
        }
        return convertView;
    }

    @Override
    protected void setPageSelected(View convertView, int position,
                                   boolean selected) {
        // The base state is updated first, then the background is set, so the drawable always
        // reflects the latest selected flag.
        super.setPageSelected(convertView, position, selected);
        if (selected) {
            convertView.setBackgroundResource(R.drawable.indicator_item_selected);
        } else {
            convertView.setBackgroundResource(R.drawable.indicator_item_normal);
        }
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        // The listener is optional; when it is null, the callback is simply skipped.
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    public interface SelectedListener
    {
        /**
         * 选中某项
         *
         * @param position 索引
         */
        void onSelected(int position);

    }
}
