/*
 * Fixed, ordered list of the four drawable IDs shown as new-user guide pages. The last entry
 * becomes the page with the start button. The activity reference is stored but not read here.
 */
package com.eldevik.process0login.page2guide;

import com.eldevik.swim.R;

import java.util.ArrayList;

class GuideImageList extends ArrayList<Integer> {
    final NewUserGuiderActivity activity;

    GuideImageList(NewUserGuiderActivity activity) {
        super();
        this.activity = activity;
        this.add(R.drawable.user_guider_page1);
        this.add(R.drawable.user_guider_page2);
        this.add(R.drawable.user_guider_page3);
        this.add(R.drawable.user_guider_page4);
    }
}
