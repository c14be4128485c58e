/*
 * Sorts SwimFragment values by ascending circleorder, returning the difference of the two orders:
 * negative, zero or positive.
 */
package com.eldevik.process3history.page1history;

import java.util.Comparator;

final class FragmentCircleComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return compareCircleOrder((SwimFragment) a, (SwimFragment) b);
    }

    public int compareCircleOrder(SwimFragment object1, SwimFragment object2) {
        return object1.circleorder - object2.circleorder;
    }
}
