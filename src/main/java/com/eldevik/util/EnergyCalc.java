/*
 * Estimates swimming energy as MET times weight times hours, scaled by 1000.
 */
package com.eldevik.util;

/**
 * Energy spent swimming, from the body weight and the time in the water.
 */
public class EnergyCalc {

    /**
     * Metabolic equivalent of moderate swimming: kcal per kg of body weight per hour.
     */
    private static final double SWIM_MET = 7.0;

    /**
     * In small calories (the screens divide by 1000 to show kcal): 60 kg over 1800 s gives
     * 7 × 60 × 0.5 = 210 kcal, returned as 210000. A weight of 0 (not set) gives 0.
     */
    public static int estimateEnergy(int weightKg, int seconds) {
        // SWIM_MET is a double, so the whole product is computed as a double and weight times
        // seconds cannot overflow int. round then gives the nearest whole unit.
        return (int) Math.round(SWIM_MET * weightKg * seconds * 1000 / 3600.0);
    }
}
