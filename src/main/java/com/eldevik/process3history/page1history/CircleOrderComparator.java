/*
 * Orders SwimFragment values by ascending circleorder through the raw Comparator; both arguments
 * are cast, so any other type throws ClassCastException.
 */
package com.eldevik.process3history.page1history;

import java.util.Comparator;

final class CircleOrderComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return compareCircleOrder((SwimFragment) a, (SwimFragment) b);
    }

    /**
     * Sort by the circle order (ascending).
     */
    public int compareCircleOrder(SwimFragment object1, SwimFragment object2) {
        return object1.circleorder - object2.circleorder;
    }
}
