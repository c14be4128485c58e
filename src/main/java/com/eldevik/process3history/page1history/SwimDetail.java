/*
 * Holds one session's totals and start time; getPoolWidth never returns less than 10, so a stored
 * 0 reads as 10.
 */
package com.eldevik.process3history.page1history;

import com.eldevik.library.sdk.http.HttpBean;

public class SwimDetail extends HttpBean {

    public long startstamp;
    public int poolwidth;
    public int circles;
    public int strokes;
    public int distance;
    public int duration;
    public int heat;

    public int getPoolWidth() {
        return Math.max(10, poolwidth);
    }
}
