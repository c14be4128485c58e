/*
 * Holds one lap's values (order, strokes, swim, rest, turn and stop times, distance) and derives
 * display rates from them.
 */
package com.eldevik.process3history.page1history;

import com.eldevik.library.sdk.http.HttpBean;

public class SwimFragment extends HttpBean {

    public int circleorder;
    public int strokes;
    public int resttime;
    public int duration;
    public int turntime;
    public int distance;
    public int stoptime;


    public SwimFragment() {
    }

    /**
     * Copies every value but takes the given circle order.
     */
    public SwimFragment(SwimFragment fragment, int order) {
        this.circleorder = order;
        this.strokes = fragment.strokes;
        this.resttime = fragment.resttime;
        this.duration = fragment.duration;
        this.turntime = fragment.turntime;
        this.distance = fragment.distance;
        this.stoptime = fragment.stoptime;
    }

    public int getShowCircleorder() {
        // circleorder is zero-based, so lap 0 shows as 1.
        return circleorder + 1;
    }


    public int getStrokesPerMin() {
        // Integer rate: 30 strokes in 45 s gives 1800 / 45 = 40; zero duration gives 0.
        return duration != 0 ? strokes * 60 / duration : 0;
    }

    public float getDistancePerStroke(int swimPoolWidth) {
        // Pool width per stroke: width 25 with 20 strokes gives 1.25; zero strokes give 0.
        return strokes != 0 ? 1.f * swimPoolWidth / strokes : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SwimFragment{");
        sb.append("circleorder=").append(circleorder);
        sb.append(", strokes=").append(strokes);
        sb.append(", resttime=").append(resttime);
        sb.append(", duration=").append(duration);
        sb.append(", turntime=").append(turntime);
        sb.append(", distance=").append(distance);
        sb.append(", stoptime=").append(stoptime);
        sb.append('}');
        return sb.toString();
    }
}
