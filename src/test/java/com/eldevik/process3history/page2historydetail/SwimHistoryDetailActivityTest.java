/*
 * Drives the swim history detail screen under Robolectric against one swim that is stored both on
 * disk and in the record table. setUp writes a five-lap model as JSON under its start stamp and
 * saves a matching SwimRecordPackage. open then launches the activity with that stamp. The tests
 * read the summary texts, the lap list and both bar charts. They also check that a stamp with no
 * record closes the screen, and count the requests sent to WeChat when sharing.
 */
package com.eldevik.process3history.page2historydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.Looping;
import com.eldevik.files.SwimFiles;
import com.eldevik.process3history.page1history.SwimDetail;
import com.eldevik.process3history.page1history.SwimDetailModel;
import com.eldevik.process3history.page1history.SwimFragment;
import com.eldevik.shareutil.ShareIds;
import com.eldevik.swim.R;
import com.eldevik.swimData.SwimRecordPackage;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SwimHistoryDetailActivityTest {

    /**
     * Start stamp in seconds; it also names the JSON file in SwimFiles, so setUp, tearDown and
     * open must all use this same value.
     */
    private static final long STAMP = 1457420400L;

    /**
     * Every lap is 25 m, so distance per stroke is 25 / strokes, and the strokes 20 + 18 + 25 + 22
     * + 19 add up to the 104 set in details.
     */
    private static SwimFragment lap(int order, int duration, int strokes, int rest, int turn) {
        SwimFragment f = new SwimFragment();
        f.circleorder = order;
        f.duration = duration;
        f.strokes = strokes;
        f.resttime = rest;
        f.turntime = turn;
        f.distance = 25;
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // Clears every stored record first, so the package saved below is the only one these tests
        // see.
        SwimRecordPackage.deleteAllRecordPackages();
        SwimDetailModel model = new SwimDetailModel();
        model.details = new SwimDetail();
        model.details.startstamp = STAMP;
        model.details.poolwidth = 25;
        model.details.distance = 125;
        model.details.duration = 280;
        model.details.strokes = 104;
        model.details.heat = 150000;
        // Stored out of order; lap 3 (order 2) rests 30 s after it.
        model.fragments = new ArrayList<>(Arrays.asList(lap(3, 45, 22, 0, 5), lap(0, 40, 20, 0, 3),
                lap(2, 50, 25, 30, 0), lap(4, 38, 19, 0, 0), lap(1, 35, 18, 0, 4)));
        // The file holds the model's JSON and is named by the stamp as a decimal string, which is
        // how the activity finds it from the startStamp extra.
        SwimFiles.writeFile(new Gson().toJson(model), STAMP + "");
        SwimRecordPackage p = new SwimRecordPackage(model.details);
        p.recordPackageIsupload = 1;
        p.recordPackageIsossupload = 1;
        p.save();
        // sentRequests is static and collects requests across tests, so it is emptied here to let
        // the sharing test count exactly one.
        WXAPIFactory.sentRequests.clear();
    }

    @After
    public void tearDown() {
        // Removes the JSON file written in setUp; the record table is cleared by the next setUp
        // instead.
        new File(SwimFiles.swimFilesDir, STAMP + "").delete();
    }

    private static SwimHistoryDetailActivity open(long stamp) {
        Intent intent = new Intent().putExtra("startStamp", stamp).putExtra("is_history", true);
        SwimHistoryDetailActivity activity = Robolectric.buildActivity(SwimHistoryDetailActivity.class, intent).setup().get();
        // Runs Looping.idle after setup so that work the activity queued has run before any view
        // is read.
        Looping.idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<Float> bars(BarChart chart) {
        List<Float> values = new ArrayList<>();
        // Reads only the first data set, in entry order, so each list compared below runs from the
        // first lap to the last.
        for (BarEntry e : chart.getData().getDataSets().get(0).getEntries()) {
            values.add(e.getVal());
        }
        return values;
    }

    @Test
    public void showsSummaryLapsBestWorstAndLongestRunAndCharts() {
        SwimHistoryDetailActivity a = open(STAMP);
        View root = a.getWindow().getDecorView();

        assertEquals("125", text(root, R.id.distance_text));
        // 280 s is 4 min 40 s, shown as hours, minutes and seconds.
        assertEquals("00:04:40", text(root, R.id.duration_text));
        assertEquals("104", text(root, R.id.strokes_text));
        // The heat stored as 150000 is expected in the kal string as 150.0, that is, divided by
        // 1000.
        assertEquals(a.getString(R.string.kal, 150.0), text(root, R.id.heat_text));
        // 104 strokes over 5 laps is 20.8, shown as 20. The texts below work the same way: lap 2
        // gives 18 × 60 / 35 = 30 a minute. Laps 1-3 give 40 + 3 + 35 + 4 + 50 = 132 s, 63 strokes
        // and 3780 / 132 = 28. Laps 4-5 give only 45 + 5 + 38 = 88 s.
        assertEquals("20", text(root, R.id.avg_strokes_text));
        // Best: the fastest lap (the second, 35 s).
        assertEquals(a.getString(R.string.shift_order_record, 2, 25, 35, 18, 30, 25f / 18), text(root, R.id.best_swim_item_text));
        // Laps 1-3 are swum without rest between them (the rest follows lap 3): longer than laps 4-5.
        assertEquals(a.getString(R.string.shift_order_range_record, 1, 3, 75, 132, 63, 63 * 60 / 132, 75f / 63),
                text(root, R.id.worst_swim_item_text));

        ListAdapter rows = ((ListView) a.findViewById(R.id.lv_data)).getAdapter();
        // Each row view is asked of the adapter with a null convertView, so it is built fresh from
        // the adapter's data.
        ListView list = a.findViewById(R.id.lv_data);
        // Two rows come before the laps: index 2 is lap 1, and index 6 is lap 3, the one followed
        // by the 30 s rest.
        assertEquals(2 + 9, rows.getCount());
        View first = rows.getView(2, null, list);
        assertEquals("1", text(first, R.id.order_text));
        assertEquals("00:40", text(first, R.id.item_duration_text));
        assertEquals("00:03", text(first, R.id.turn_time_text));
        View resting = rows.getView(2 + 4, null, list);
        assertEquals("3", text(resting, R.id.order_text));
        assertEquals("00:30", text(resting, R.id.rest_text));

        // Strokes per lap in lap order, not in the stored order 3, 0, 2, 4, 1, so the chart data
        // must be sorted.
        assertEquals(Arrays.asList(20f, 18f, 25f, 22f, 19f), bars((BarChart) root.findViewById(R.id.sc_chart)));
        // Distance per stroke is cut to one decimal, not rounded: 25 / 18 = 1.39 is expected as
        // 1.3, and 25 / 20 = 1.25 as 1.2.
        assertEquals(Arrays.asList(1.2f, 1.3f, 1.0f, 1.1f, 1.3f), bars((BarChart) root.findViewById(R.id.dps_chart)));
    }

    @Test
    public void startStampWithoutRecordClosesWithToast() {
        // No file or record exists for STAMP + 1, so the activity must already be finishing when
        // setup returns.
        SwimHistoryDetailActivity a = open(STAMP + 1);
        assertTrue(a.isFinishing());
        // The exact toast text the activity shows for a stamp it cannot load.
        assertEquals("参数错误啊...(T_T)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingSendsTheImageToWeChatOnceWithinFiveSeconds() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        SwimHistoryDetailActivity a = open(STAMP);
        // Registers a package under WeChat's package name with the shadow package manager before
        // sharing starts.
        shadowOf(a.getPackageManager()).installPackage(weChat);

        a.findViewById(R.id.share_img).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View weChatButton = dialog.findViewById(ShareIds.wechat);
        weChatButton.performClick();
        // The second click comes at once, well inside five seconds, so only the first may send a
        // request.
        weChatButton.performClick();

        assertEquals(1, WXAPIFactory.sentRequests.size());
        SendMessageToWX.Req req = WXAPIFactory.sentRequests.get(0);
        assertEquals(0, req.scene);
        WXImageObject image = (WXImageObject) req.message.mediaObject;
        // Only non-empty image and thumbnail bytes are checked, not their content.
        assertTrue(image.imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);
    }
}
