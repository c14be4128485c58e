package com.eldevik.process0login.page2guide;

import java.util.ArrayList;

/**
 * The guide pages in display order. The last entry is shown with the start-button layout by
 * GuidePagerAdapter.
 */
class GuideImageList extends ArrayList<Integer> {
    final NewUserGuiderActivity activity;

    GuideImageList(NewUserGuiderActivity activity) {
        super();
        this.activity = activity;
        this.add(2130837641);
        this.add(2130837642);
        this.add(2130837643);
        this.add(2130837644);
    }
}
