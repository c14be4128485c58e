/*
 * Orders SwimFragment items by ascending circleorder for sorting laps before analysis. The result
 * is the difference of the two orders, so only its sign matters.
 */
package com.eldevik.process3history.page2historydetail;

import com.eldevik.process3history.page1history.SwimFragment;

import java.util.Comparator;

class CircleOrderComparator implements Comparator {

    final SwimHistoryDetailActivity activity;

    CircleOrderComparator(SwimHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareCircleOrder((SwimFragment) a, (SwimFragment) b);
    }

    public int compareCircleOrder(SwimFragment item1, SwimFragment item2) {
        return item1.circleorder - item2.circleorder;
    }
}
