/*
 * Checks that SwimRecordPackage counts distinct local days with swims and sums distance, duration
 * and heat over all saved records.
 */
package com.eldevik.swimData;

import static org.junit.Assert.assertEquals;

import com.eldevik.process3history.page1history.SwimDetail;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwimRecordPackageTest {

    private static void record(int day, int hour, int minute, int distance, int duration, int heat) {
        Calendar c = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, and getInstance uses the default time zone, so
        // each stamp is a whole local minute.
        c.clear();
        c.set(2016, Calendar.MARCH, day, hour, minute);
        SwimDetail d = new SwimDetail();
        d.startstamp = c.getTimeInMillis() / 1000;
        d.distance = distance;
        d.duration = duration;
        d.heat = heat;
        new SwimRecordPackage(d).save();
    }

    @Test
    public void dayCountAndSummaryGroupByLocalDay() {
        SwimRecordPackage.deleteAllRecordPackages();
        // With no records, both the day count and the total distance are 0.
        assertEquals(0, SwimRecordPackage.getSwimDayCount());
        assertEquals(0, SwimRecordPackage.getSummaryInfo().totalDistance);

        record(7, 23, 30, 500, 600, 40000);
        // Only an hour after the 23:30 record, but on the next local day; with the others this
        // makes days 7, 8 and 10, three in all.
        record(8, 0, 30, 1500, 1800, 120000);
        record(8, 18, 0, 750, 900, 60000);
        record(10, 9, 0, 250, 300, 20000);

        assertEquals(3, SwimRecordPackage.getSwimDayCount());
        SwimSummary s = SwimRecordPackage.getSummaryInfo();
        // 500 + 1500 + 750 + 250 = 3000; durations 600 + 1800 + 900 + 300 = 3600; heat 40000 +
        // 120000 + 60000 + 20000 = 240000.
        assertEquals(3000, s.totalDistance);
        assertEquals(3600, s.totalDuration);
        assertEquals(240000, s.totalHeat);
    }
}
