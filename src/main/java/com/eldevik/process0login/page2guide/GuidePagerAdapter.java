/*
 * Abstract pager adapter that shows one image per page from a list of drawable IDs and lets
 * subclasses decide what tapping the last page's start button does. instantiateItem inflates each
 * page on demand, and destroyItem removes it. The page view itself is the key object, matched by
 * identity in isViewFromObject.
 */
package com.eldevik.process0login.page2guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevik.swim.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {
    private List<Integer> imageIds = new ArrayList<Integer>();
    private LayoutInflater inflater;


    public GuidePagerAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * This appends rather than replaces, so calling it twice repeats the images.
     */
    public void setImageIds(List<Integer> imgList) {
        imageIds.addAll(imgList);
    }

    @Override
    public int getCount() {
        return imageIds != null ? imageIds.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page;
        // The last index gets the layout with a start button wired to onClick. With four IDs,
        // position 3 gets that layout and positions 0 to 2 get the plain image layout.
        if (position == getCount() - 1) {
            page = inflater.inflate(R.layout.user_guider_start_item_view, null);
            ImageView imageView = (ImageView) page.findViewById(R.id.imageView);
            TextView btnStartClick = (TextView) page.findViewById(R.id.btn_start_click);
            imageView.setImageResource(imageIds.get(position));
            btnStartClick.setOnClickListener(this);
            container.addView(page);
        } else {
            page = inflater.inflate(R.layout.user_guider_item_view, null);
            ImageView imageView = (ImageView) page.findViewById(R.id.imageView);
            imageView.setImageResource(imageIds.get(position));
            container.addView(page);
        }
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//the view pager will re-create the page
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only the last page's start button registers this listener, so any click here means the guide
     * is finished.
     */
    @Override
    public void onClick(View v) {
        onFinished();
    }

    public abstract void onFinished();

}
