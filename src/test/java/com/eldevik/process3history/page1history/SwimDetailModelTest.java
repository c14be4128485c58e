/*
 * Checks that SwimDetailModel.processSwimData turns laps given out of order into fragments sorted
 * by lap order, with each lap's rest or turn time settled and its distance set to the pool width.
 * It also checks the summary totals in details. The call gets the pool width and a start time in
 * milliseconds, and reads the weight stored through UserPrefs for the heat total.
 */
package com.eldevik.process3history.page1history;

import static org.junit.Assert.assertEquals;

import com.eldevik.swimData.UserInfo;
import com.eldevik.wecoachSDK.UserPrefs;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwimDetailModelTest {

    private static SwimFragment lap(int order, int strokes, int duration, int rest, int turn, int stop) {
        SwimFragment f = new SwimFragment();
        f.circleorder = order;
        f.strokes = strokes;
        f.duration = duration;
        f.resttime = rest;
        f.turntime = turn;
        f.stoptime = stop;
        return f;
    }

    @Test
    public void lapsOutOfOrderBecomeSortedModelWithTotalsAndHeat() {
        // Saves a weight of 60 kg first, because the heat total below is computed from the stored
        // weight.
        UserPrefs.saveUserInfo(new Gson().fromJson("{\"weight\":60}", UserInfo.class));
        // The keys go in as 2, 0, 1, so a result left in map order would fail the stroke checks
        // below.
        Map<Integer, SwimFragment> laps = new LinkedHashMap<>();
        laps.put(2, lap(2, 22, 45, 0, 8, 300));
        laps.put(0, lap(0, 20, 40, 7, 0, 100));
        laps.put(1, lap(1, 18, 42, 30, 0, 200));

        SwimDetailModel model = SwimDetailModel.processSwimData(laps, 25, 1500000000000L);

        assertEquals(3, model.fragments.size());
        SwimFragment first = model.fragments.get(0);
        SwimFragment second = model.fragments.get(1);
        SwimFragment third = model.fragments.get(2);
        assertEquals(20, first.strokes);
        assertEquals(18, second.strokes);
        assertEquals(22, third.strokes);
        // A 7 s rest is a turn; 30 s stays rest; the turn time of a lap without rest is kept.
        assertEquals(7, first.turntime);
        assertEquals(0, first.resttime);
        assertEquals(30, second.resttime);
        assertEquals(0, second.turntime);
        assertEquals(8, third.turntime);
        assertEquals(200, second.stoptime);
        assertEquals(25, third.distance);

        SwimDetail d = model.details;
        // The start argument is in milliseconds: 1500000000000 / 1000 gives the 1500000000 s
        // stored.
        assertEquals(1500000000L, d.startstamp);
        assertEquals(25, d.poolwidth);
        assertEquals(3, d.circles);
        assertEquals(75, d.distance);
        assertEquals(60, d.strokes);
        // Each lap adds its duration plus its rest or turn, so 40 + 7, 42 + 30 and 45 + 8. The
        // heat below uses 47 + 42 + 53 = 142 s, and 7 × 60 × 142 / 3600 ≈ 16.567 kcal.
        assertEquals(47 + 72 + 53, d.duration);
        // 7 kcal per kg and hour over 142 s of swimming and turning (rest left out), in cal.
        assertEquals(16567, d.heat);
    }
}
