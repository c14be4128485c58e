/*
 * Fills the record table with three uploaded swims on two days and checks the history screen's
 * totals, its newest-first rows with day headers, and the detail intent a row opens. Setup marks
 * the app as already in the foreground, with no sync pending, so the screen shows exactly these
 * three records.
 */
package com.eldevik.process3history.page1history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.Looping;
import com.eldevik.process3history.page2historydetail.SwimHistoryDetailActivity;
import com.eldevik.swim.R;
import com.eldevik.swim.TrackedActivity;
import com.eldevik.swimData.SwimRecordPackage;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Start stamps in insertion order: day 7 morning, day 7 evening, day 8.
     */
    private final long[] stamps = new long[3];

    private long save(int day, int hour, int distance, int duration, int heat) {
        Calendar c = Calendar.getInstance();
        // Clearing leaves seconds and milliseconds at zero, so each stamp is a whole hour in the
        // default time zone.
        c.clear();
        c.set(2016, Calendar.MARCH, day, hour, 0);
        SwimRecordPackage p = new SwimRecordPackage();
        p.recordPackageStartstamp = c.getTimeInMillis() / 1000;
        // Set by hand, so it must match the calendar day above.
        p.recordPackageDate = String.format("2016-03-%02d", day);
        p.recordPackageDistance = distance;
        p.recordPackageDuration = duration;
        p.recordPackageHeat = heat;
        // Both upload flags are 1, so the screen has nothing to send for these rows.
        p.recordPackageIsupload = 1;
        p.recordPackageIsossupload = 1;
        p.save();
        return p.recordPackageStartstamp;
    }

    @Before
    public void setUp() {
        // Already in the foreground: no sync with the server on resume.
        TrackedActivity.resumeState = 1;
        TrackedActivity.syncPending = false;
        // Removes records that earlier tests may have left, so only the three below are counted.
        SwimRecordPackage.deleteAllRecordPackages();
        stamps[0] = save(7, 9, 500, 600, 40000);
        stamps[1] = save(7, 18, 1500, 1800, 120000);
        stamps[2] = save(8, 10, 750, 900, 60000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDaysTotalsAndNewestFirstRowsThatOpenTheirDetail() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Looping.idle();
        View root = activity.getWindow().getDecorView();

        // Three swims fall on two distinct days, 7 and 8.
        assertEquals(activity.getString(R.string.total_swim_days, 2), text(root, R.id.swim_total_swim_days));
        // 500 + 1500 + 750 = 2750 m, shown in kilometres as "2.75".
        assertEquals("2.75", text(root, R.id.distance));
        // 600 + 1800 + 900 = 3300 s, which is 55 minutes.
        assertEquals("00:55:00", text(root, R.id.duration));
        // 40000 + 120000 + 60000 = 220000, shown as 220.0, the same thousandfold scaling as the
        // row's 120000 giving 120.0.
        assertEquals(activity.getString(R.string.heat_kj_, 220.0), text(root, R.id.heat));

        ListView list = activity.findViewById(R.id.history_list);
        assertEquals(3, list.getAdapter().getCount());
        // Newest first: day 8 at 10:00, then day 7 at 18:00, then day 7 at 9:00.
        View newest = list.getAdapter().getView(0, null, list);
        View evening = list.getAdapter().getView(1, null, list);
        View morning = list.getAdapter().getView(2, null, list);
        // Under 1000 m a row shows metres; 1500 shows as "1.50km" with two decimals.
        assertEquals("750m", text(newest, R.id.distance));
        assertEquals("1.50km", text(evening, R.id.distance));
        assertEquals("00:30:00", text(evening, R.id.duration));
        assertEquals(activity.getString(R.string.heat_kcal_, 120.0), text(evening, R.id.heat));
        assertEquals("500m", text(morning, R.id.distance));
        // A new day opens with a header; the second swim of that day has none.
        assertEquals(View.VISIBLE, evening.findViewById(R.id.date_header).getVisibility());
        assertEquals(View.GONE, morning.findViewById(R.id.date_header).getVisibility());

        // Position 1 is the evening swim, so its stamp is expected in the intent.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwimHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(stamps[1], next.getLongExtra("startStamp", 0));
        assertEquals(true, next.getBooleanExtra("is_history", false));
    }
}
