/*
 * Turns per-lap swim fragments into a saved session model. processSwimData copies the pool
 * distance into each fragment, sorts them by circle order and packs up to 70 laps into the arrays
 * the Algorithm class reads; getSwimDetail then rebuilds fragments from the algorithm's output and
 * totals them into a SwimDetail. Algorithm is called as swimInitAlg, swimTranslate, then the two
 * getters, in that order. saveToFile writes the finished model as JSON.
 */
package com.eldevik.process3history.page1history;

import com.eldevik.algorithm.Algorithm;
import com.eldevik.files.SwimFiles;
import com.eldevik.library.sdk.http.HttpBean;
import com.eldevik.util.EnergyCalc;
import com.eldevik.wecoachSDK.UserPrefs;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 用于保存swim信息
 * details , fragments , stroke_distance , strokes_perminute.
 */
public class SwimDetailModel extends HttpBean {

    public SwimDetail details;
    public List<SwimFragment> fragments;
    public List<Integer> stroke_distance;
    public List<Integer> strokes_perminute;

    /**
     * 把该对象以JSON保存到文件中。
     */
    public boolean saveToFile(String tag) {
        try {
            Gson gson = new Gson();
            String swimJson = gson.toJson(this);
            // The file is named by the start stamp cast to int; an IOException makes the method
            // return false.
            SwimFiles.writeFile(swimJson, (int) details.startstamp + "");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /*
    * 把各圈数据交给算法处理，再由算法输出生成模型。
    * */
    public static SwimDetailModel processSwimData(Map<Integer, SwimFragment> mapSwimFragments, int distance, long startstamp) {
        List<SwimFragment> arraySwimFragments = new ArrayList<>();

        for (SwimFragment frag : mapSwimFragments.values()) {
            // Every fragment takes the same pool distance, overwriting any value it carried.
            frag.distance = distance;
            arraySwimFragments.add(frag);
        }

        Collections.sort(arraySwimFragments, new CircleOrderComparator());       //rank fragments by circleorder

        // The algorithm is reset before it is fed this session's lap data.
        Algorithm.swimInitAlg();
        float[] outputFloatData;
        float[] DistributeData;
        int[] StopData;

        // 最多70圈，每圈6个值
        StopData = new int[70];
        Arrays.fill(StopData, 0);
        DistributeData = new float[420];
        Arrays.fill(DistributeData, 0);

        int[] outputTimes;
        int i, circleNum;


        // Only slots 0 to 2 of each six-value row are filled, with rest time used when above zero
        // and turn time otherwise; laps past 70 are dropped and unused rows stay zero.
        for (i = 0, circleNum = Math.min(70, arraySwimFragments.size()); i < circleNum; i++) {
            SwimFragment fragment = arraySwimFragments.get(i);
            DistributeData[i * 6] = fragment.strokes;
            DistributeData[i * 6 + 1] = fragment.duration;
            DistributeData[i * 6 + 2] = fragment.resttime > 0 ? fragment.resttime : fragment.turntime;
            StopData[i] = fragment.stoptime;
        }

        Algorithm.swimTranslate(DistributeData, StopData);
        outputFloatData = Algorithm.getOutputData();
        outputTimes = Algorithm.getOutputTime();


        // Stamps below this threshold are replaced with the current time in milliseconds, which
        // the builder then turns into seconds.
        if (startstamp < 1420070400000L) {
            startstamp = System.currentTimeMillis();
        }
        return getSwimDetail(outputFloatData, outputTimes, distance, startstamp);
    }

    private static SwimDetailModel getSwimDetail(float[] outputFloatData, int[] outputTimes, int distance, long startstamp) {
        SwimDetailModel mSwimDetailModel = new SwimDetailModel();
        SwimDetail mSwimDetail = new SwimDetail();
        List<SwimFragment> mFragments = new ArrayList<>();
        mSwimDetailModel.details = mSwimDetail;
        mSwimDetailModel.fragments = mFragments;

        mSwimDetail.poolwidth = distance;
        mSwimDetail.startstamp = startstamp / 1000;     //millisecond to second.


        for (int i = 0, circleNum = Math.min(70, outputFloatData.length / 6); i < circleNum; i++) {
            // The first row whose stroke count truncates to 0 ends the laps, since unused rows are
            // zero.
            if ((int) outputFloatData[i * 6] == 0) {
                break;
            }
            SwimFragment fragment = new SwimFragment();
            fragment.circleorder = i;
            fragment.strokes = (int)outputFloatData[i * 6];          //划水次数
            fragment.duration = (int)outputFloatData[i * 6 + 1];          //时间。
            fragment.resttime = (int)outputFloatData[i * 6 + 2];              //休息时间
            if (fragment.resttime < 10) {                       //小于10秒的休息，认为是转身
                // Example: an output rest of 7 becomes turntime 7 and resttime 0, while a rest of
                // 25 stays as rest.
                fragment.turntime = fragment.resttime;
                fragment.resttime = 0;
            }
            // Stop times use the same index as the float rows, one entry per lap kept.
            fragment.stoptime = outputTimes[i];
            mFragments.add(fragment);
        }

        // circleorder already equals the loop index, so this sort leaves the order unchanged.
        Collections.sort(mFragments, new FragmentCircleComparator());                              //按照顺序排序

        int activeSeconds = 0;
        for (SwimFragment fragment : mFragments) {
            fragment.distance = distance;
            mSwimDetail.distance += fragment.distance;
            mSwimDetail.duration += fragment.duration;
            // Total duration counts swim, rest and turn time, while activeSeconds leaves out rest:
            // a 40 s lap with a 5 s turn and 30 s rest adds 75 to duration and 45 to
            // activeSeconds.
            mSwimDetail.duration += fragment.resttime;
            mSwimDetail.duration += fragment.turntime;
            mSwimDetail.strokes += fragment.strokes;
            activeSeconds += fragment.duration + fragment.turntime;
        }
        mSwimDetail.circles = mFragments.size();
        // Heat is estimated from the user's stored weight and the active seconds only.
        mSwimDetail.heat = EnergyCalc.estimateEnergy(UserPrefs.getUserInfo().getWeight(), activeSeconds);

        return mSwimDetailModel;
    }


}
