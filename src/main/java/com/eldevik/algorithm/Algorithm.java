/*
 * Wraps native swim-algorithm functions from the WeCoachSwim library, which is loaded once when
 * the class initializes. Two getters pass the native output functions a flag chosen from the
 * device's Android API level.
 */
package com.eldevik.algorithm;

import android.os.Build;

public class Algorithm {

    private static String TAG = Algorithm.class.getSimpleName();

    /**
     * Is 1 on API level 19 or lower and 0 otherwise; it is computed once at class load and passed
     * unchanged to both native output getters.
     */
    private static final int isLegacySdk = (Build.VERSION.SDK_INT <= 19) ? 1 : 0;

    static {
        try {
            System.loadLibrary("WeCoachSwim");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native int swimTranslate(float[] inputData, int[] inputTime);

    public static native void swimInitAlg();

    public static float[] getOutputData() {
        return swimGetAlgOutputData(isLegacySdk);
    }

    public static int[] getOutputTime() {
        return swimGetAlgOutputTime(isLegacySdk);
    }

    public static native float[] swimGetAlgOutputData(int isOldSdk);

    public native static int[] swimGetAlgOutputTime(int isOldSdk);
}
