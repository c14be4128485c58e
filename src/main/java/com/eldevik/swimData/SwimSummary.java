/*
 * Plain holder for the lifetime sums of distance, duration and heat.
 */
package com.eldevik.swimData;

public class SwimSummary {
    public int totalDistance;
    public int totalDuration;
    public int totalHeat;
}
