/*
 * Shows one swim record in detail: a first header with totals and a per-lap stroke chart, a second
 * header with a distance-per-stroke chart and best/worst summaries, and a list of laps.
 * initContent finds the stored record by the startStamp extra, and loadRecord then reads the
 * cached JSON file or downloads it first. Both paths end in ShowRecordTask on the UI thread, which
 * calls bindRecordData and then uploadRecord. bindRecordData parses the JSON and derives the best
 * and worst results, the longest run of laps without rest, the averages and the chart series, then
 * fills the adapter. The share button merges a share card with a capture of the list into one
 * bitmap and opens the share dialog.
 */
package com.eldevik.process3history.page2historydetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.files.SwimFiles;
import com.eldevik.http.SwimRecordResult;
import com.eldevik.http.SwimRecordSyncTask;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.util.BitmapUtils;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.process3history.page1history.SwimDetail;
import com.eldevik.process3history.page1history.SwimDetailModel;
import com.eldevik.process3history.page1history.SwimFragment;
import com.eldevik.shareutil.sharedialog.ShareDialogUtil;
import com.eldevik.swim.R;
import com.eldevik.swim.StatusBarActivity;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.syncmodel.OssDownloadSync;
import com.eldevik.syncmodel.OssUploadSync;
import com.eldevik.util.TimeFormat;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwimHistoryDetailActivity extends StatusBarActivity implements View.OnClickListener,
        RequestCallback<SwimRecordResult>, ShareDialogUtil.shareDialogUtilInterface,
        OssDownloadSync.OssDownloadInterface, OssUploadSync.OssUploadInterface {

    private static String LOG_TAG = SwimHistoryDetailActivity.class.getSimpleName();
    // views
    private TextView dateText;
    private TextView distanceText;
    private TextView durationText;  // 总时间
    private TextView strokesText;  // 总划水数
    private TextView heatText; // 卡路里
    private TextView avgStrokesText; // 平均每趟划水数
    private TextView avgDistancePerStrokeText; // 平均划长
    private TextView bestText; // 最佳成绩
    private TextView worstText; // 最差成绩
    /**
     * Kept after setup because captureShareImage inflates the share card against it.
     */
    private LinearLayout headerLayout;
    // list
    private ListView listView;
    private SwimHistoryAdapter adapter;
    // charts
    private BarChart strokeCountChart;
    private BarChart distancePerStrokeChart;
    // share dialog
    ShareDialogUtil shareDialog;
    // record data
    private SwimRecordPackage recordPackage;
    /**
     * Record start time in seconds from the intent. It names the cached JSON file and is cast to
     * int as the download and upload key.
     */
    private long startStamp;

    private boolean isHistory = false;  // 判断是历史记录还是新记录
    private boolean isSharing = false; // 判断是否已经点击了分享按钮

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.layout_history_detail);
        // 0 means the extra is missing; the check below then closes the screen.
        startStamp = getIntent().getLongExtra("startStamp", 0);
        recordPackage = SwimRecordPackage.selectByRecordStartTimeSecond(startStamp);
        if ((startStamp == 0) || (recordPackage == null)) {  // 判断如果startStamp不存在，参数错误
            ToastUtil.showToast(AppHolder.getAppContext(), "参数错误啊...(T_T)");
            // finish only schedules closing, so the else branch is what keeps the rest of the
            // setup from running with no record.
            finish();
        } else {
            //初始化intent传递的数据
            isHistory = getIntent().getExtras().getBoolean("is_history");
            // isHistory picks the title here: the history title when opened from history, the
            // result title otherwise.
            if (isHistory) {
                ((TextView) findViewById(R.id.title_layout_title))
                        .setText(getString(R.string.swim_history_title));
            } else {
                ((TextView) findViewById(R.id.title_layout_title))
                        .setText(getString(R.string.swim_result));
            }
            // views
            findViewById(R.id.share_img).setOnClickListener(this);
            findViewById(R.id.back_img).setOnClickListener(this);
            listView = (ListView) findViewById(R.id.lv_data);
            // header
            headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_swim_history_detail_header, listView, false);
            dateText = (TextView) headerLayout.findViewById(R.id.date_text);
            durationText = (TextView) headerLayout.findViewById(R.id.duration_text);
            distanceText = (TextView) headerLayout.findViewById(R.id.distance_text);
            strokesText = (TextView) headerLayout.findViewById(R.id.strokes_text);
            heatText = (TextView) headerLayout.findViewById(R.id.heat_text);
            avgStrokesText = (TextView) headerLayout.findViewById(R.id.avg_strokes_text);
            strokeCountChart = (BarChart) headerLayout.findViewById(R.id.sc_chart);
            // second header
            View footerView = getLayoutInflater().inflate(R.layout.layout_swim_history_detail_footer, listView, false);
            // This "footer" layout is added as the second header, so it also sits above the laps.
            avgDistancePerStrokeText = (TextView) footerView.findViewById(R.id.avg_distance_per_stroke_text);
            distancePerStrokeChart = (BarChart) footerView.findViewById(R.id.dps_chart);
            bestText = (TextView) footerView.findViewById(R.id.best_swim_item_text);
            worstText = (TextView) footerView.findViewById(R.id.worst_swim_item_text);
            // init charts
            initCharts();
            // Both views are headers, so they scroll with the laps and the list capture includes
            // them.
            listView.addHeaderView(headerLayout);
            listView.addHeaderView(footerView);
            // init adapter
            adapter = new SwimHistoryAdapter(this);
            // The adapter is set after the headers are added, which older ListView versions
            // require.
            listView.setAdapter(adapter);
            //加载数据
            loadRecord();
        }
    }

    /**
     * Reads the cached JSON named by startStamp. null means there is no local copy, so the record
     * is downloaded and onDownloadSuccess reads the file again. An IOException is only logged,
     * which leaves the screen unfilled.
     */
    private void loadRecord() {
        try {
            String json = SwimFiles.readFile(startStamp + "");
            if (json == null) {
                // 如果返回json为空，下载数据
                OssDownloadSync ossDownloadSync = new OssDownloadSync(this, this);
                // The download key is startStamp narrowed to int, the same key uploadToOss uses.
                ossDownloadSync.download((int) startStamp);
            } else {
                // 显示数据
                showRecord(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread, so the views are updated there whether the call comes from
     * initContent or from the download callback.
     */
    private void showRecord(String json) {
        runOnUiThread(new ShowRecordTask(this, json));
    }

    /**
     * Syncs in two stages. A record whose upload flag is 0 goes to SwimRecordSyncTask, and
     * onSuccess then calls uploadToOss. An uploaded record whose file flag is 0 has its file
     * uploaded directly. With both flags set, nothing is sent.
     */
    final void uploadRecord() {
        if (recordPackage.recordPackageIsupload == 0) {
            SwimRecordSyncTask swimRecordSync = new SwimRecordSyncTask();
            swimRecordSync.send(this);
        } else {
            if (recordPackage.recordPackageIsossupload == 0) {
                uploadToOss();
            }
        }
    }

    /**
     * Reads the cached JSON again and uploads it under the int start stamp. The outcome reaches
     * onUploadSuccess or onUploadFailure, and neither of them does anything.
     */
    private void uploadToOss() {
        OssUploadSync ossUploadSync = new OssUploadSync(this, this);
        String json = null;
        try {
            json = SwimFiles.readFile(startStamp + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats null and "" alike, so a failed read or an empty file skips the
        // upload.
        if (!TextUtils.isEmpty(json)) {
            ossUploadSync.upload(this, (int) startStamp, json);
        }
    }

    /**
     * Parses the record JSON and fills the header texts, the best and worst texts, the lap list
     * and both charts. It runs on the UI thread through ShowRecordTask. A null model or malformed
     * JSON closes the screen through showLoadError.
     */
    void bindRecordData(String str) {
        try {
            SwimDetailModel detail = new Gson().fromJson(str, SwimDetailModel.class);
            if (detail != null) {
                // details holds the totals. When it is null, only the averages, the list and the
                // charts below are filled.
                SwimDetail statics = detail.details;
                List<Integer> strokeCountList = new ArrayList<>();
                List<Float> distancePerStrokeList = new ArrayList<>();
                // Longest lap duration, used to scale the adapter's bars. It stays 0 without laps,
                // and setMaxDuration then keeps its default.
                int maxDuration = 0;
                if (statics != null) {
                    //最佳
                    SwimFragment bestFragment = null;
                    SwimFragment worstFragment = null;
                    List<SwimFragment> list = detail.fragments;
                    if (list != null && list.size() > 0) {
                        // 排序
                        Collections.sort(list, new CircleOrderComparator(this));
                        int maxRestCircleCount = 0; // 当前连续无休息趟数
                        int bestMaxRestCircleCount = 0; // 最长连续无休息趟数
                        int maxRestCircleCountStart = 0; // 当前连续段开始圈序
                        int bestMaxRestCircleCountStart = 0; // 最长连续段开始圈序
                        int maxRestCircleCountEnd = 0; // 当前连续段结束圈序
                        int bestMaxRestCircleCountEnd = 0; // 最长连续段结束圈序
                        int shortSwimTime = Integer.MAX_VALUE; // 最短游泳时间
                        int longSwimTime = Integer.MIN_VALUE; // 最长游泳时间
                        // preFragment starts as the first lap itself, so the first pass compares
                        // that lap with itself.
                        SwimFragment preFragment = list.get(0);
                        for (SwimFragment fragment : list) {
                            // Strict comparisons keep the earliest lap among equal durations, for
                            // both best and worst.
                            if (fragment.duration < shortSwimTime) {
                                bestFragment = fragment;
                                shortSwimTime = fragment.duration;
                            }
                            if (fragment.duration > longSwimTime) {
                                worstFragment = fragment;
                                // maxDuration tracks the slowest lap together with longSwimTime.
                                maxDuration = longSwimTime = fragment.duration;
                            }
                            // 统计最长连续无休息趟数
                            if (fragment.resttime == 0) {
                                // 与上一趟圈序不同
                                if (fragment.circleorder != preFragment.circleorder) {
                                    // 上一趟没有休息
                                    if (preFragment.resttime == 0) {
                                        // The previous lap also had no rest, so the current run
                                        // continues and its end moves to this lap.
                                        maxRestCircleCount = 0;
                                        maxRestCircleCountEnd = fragment.circleorder;
                                    } else {
                                        // The previous lap ended with rest, so a new run starts at
                                        // this lap. The earlier count becomes the best if it is
                                        // longer.
                                        if (maxRestCircleCount > bestMaxRestCircleCount) {
                                            bestMaxRestCircleCount = maxRestCircleCount;
                                            bestMaxRestCircleCountEnd = fragment.circleorder;
                                            bestMaxRestCircleCountStart = maxRestCircleCountStart;
                                        }
                                        maxRestCircleCount = 0;
                                        maxRestCircleCountStart = fragment.circleorder;
                                        maxRestCircleCountEnd = fragment.circleorder;
                                    }
                                } else {
                                    // Reached when this lap repeats the previous circleorder, as
                                    // on the first pass; the run restarts at order 0.
                                    maxRestCircleCount = 0;
                                    maxRestCircleCountStart = 0;
                                    maxRestCircleCountEnd = 0;
                                }
                                // Run length counts end minus start, one less than the number of
                                // laps it spans.
                                maxRestCircleCount = maxRestCircleCountEnd - maxRestCircleCountStart;
                            } else {
                                // A lap with rest closes the run and is counted in it. For orders
                                // 0, 1, 2 with rest only after lap 2, this gives 2 - 0 = 2, stored
                                // as best with start 0 and end 2.
                                if (preFragment.resttime == 0 && fragment.circleorder - maxRestCircleCountStart > bestMaxRestCircleCount) {
                                    bestMaxRestCircleCount = fragment.circleorder - maxRestCircleCountStart;
                                    bestMaxRestCircleCountEnd = fragment.circleorder;
                                    bestMaxRestCircleCountStart = maxRestCircleCountStart;
                                }
                                // Any lap with rest resets the current run.
                                maxRestCircleCount = 0;
                                maxRestCircleCountStart = 0;
                                maxRestCircleCountEnd = 0;
                            }
                            strokeCountList.add(fragment.strokes);
                            if (fragment.strokes > 0) {
                                // Distance per stroke for this lap is one pool width over its
                                // stroke count. A lap with no strokes gets 0 instead of a division
                                // by zero.
                                distancePerStrokeList.add(statics.getPoolWidth() * 10 / fragment.strokes / 10.0f);
                            } else {
                                distancePerStrokeList.add(0.0f);
                            }
                            // Moves the previous-lap reference that the streak checks use.
                            preFragment = fragment;
                        }
                        // 显示最好成绩
                        if (bestFragment != null) {
                            // Best is the fastest single lap. Its text shows the one-based order,
                            // pool width, time, strokes, stroke rate and distance per stroke.
                            bestText.setText(getString(R.string.shift_order_record, bestFragment.getShowCircleorder(),
                                    statics.poolwidth, bestFragment.duration, bestFragment.strokes,
                                    bestFragment.getStrokesPerMin(),
                                    bestFragment.getDistancePerStroke(statics.poolwidth)));
                        } else {
                            bestText.setText("没有数据额...");
                        }
                        // A run that closed before the last lap replaces the trailing run when it
                        // is longer. In the 0, 1, 2 example the trailing run is 0, so start 0 and
                        // end 2 win.
                        if (bestMaxRestCircleCount > maxRestCircleCount) {
                            maxRestCircleCount = bestMaxRestCircleCount;
                            maxRestCircleCountStart = bestMaxRestCircleCountStart;
                            maxRestCircleCountEnd = bestMaxRestCircleCountEnd;
                        }
                        // 合并最长连续段
                        SwimFragment restTimeItem = new SwimFragment();
                        // Sums duration plus turn time, and strokes, over the longest rest-free
                        // run into one synthetic fragment. The circle orders serve directly as
                        // list indexes.
                        if (maxRestCircleCountStart >= 0 && maxRestCircleCountStart <= maxRestCircleCountEnd) {
                            for (int i = maxRestCircleCountStart; i <= maxRestCircleCountEnd; i++) {
                                SwimFragment item = list.get(i);
                                restTimeItem.duration += item.duration + item.turntime;
                                restTimeItem.strokes += item.strokes;
                            }
                        }
                        // 显示最差成绩
                        if (restTimeItem.duration > worstFragment.duration) {
                            // times is the number of laps in the run. For end 2 and start 0 it is
                            // 3, so the distance shown is three pool widths and the orders appear
                            // as 1 to 3.
                            int times = (maxRestCircleCountEnd - maxRestCircleCountStart + 1);
                            worstText.setText(getString(R.string.shift_order_range_record,
                                    (maxRestCircleCountStart + 1), (maxRestCircleCountEnd + 1),
                                    (statics.poolwidth * times), restTimeItem.duration, restTimeItem.strokes,
                                    restTimeItem.getStrokesPerMin(),
                                    restTimeItem.getDistancePerStroke(statics.poolwidth * times)));
                        } else if (worstFragment != null) {
                            // Otherwise the slowest single lap is shown, in the same format as the
                            // best lap.
                            worstText.setText(getString(R.string.shift_order_record,
                                    worstFragment.getShowCircleorder(), statics.poolwidth, worstFragment.duration,
                                    worstFragment.strokes, worstFragment.getStrokesPerMin(),
                                    worstFragment.getDistancePerStroke(statics.poolwidth)));
                        } else {
                            worstText.setText("没有数据额...");
                        }
                    } else {
                        // Totals without any laps count as a load error, and the screen closes.
                        showLoadError();
                        bestText.setText("没有数据额...");
                        worstText.setText("没有数据额...");
                    }
                    // 日期
                    dateText.setText(TimeFormat.formatAmPm(statics.startstamp * 1000L));
                    // 总距离
                    distanceText.setText("" + statics.distance);
                    // 总耗时
                    durationText.setText(TimeFormat.formatSecondsHms(statics.duration));
                    // 总划水数
                    strokesText.setText("" + statics.strokes);
                    // 卡路里消耗
                    heatText.setText(getString(R.string.kal, statics.heat / 1000.0));
                }
                // 每趟划水数求和，不足5趟补0
                int lapCount = Math.max(1, strokeCountList.size());
                // lapCount is at least 1, so the averages never divide by zero; with no laps they
                // show 0.
                long sum = 0;
                for (Integer item : strokeCountList) {
                    sum += item;
                }
                // Pads the chart series to five bars. Two laps get three zeros. An empty list has
                // lapCount 1, so it gets four zeros. The sums are taken before padding.
                if (lapCount < 5) {
                    for (int i = lapCount + 1; i <= 5; i++) {
                        strokeCountList.add(0);
                    }
                }
                // 划长求和，不足5趟补0
                float distancePerStrokeSum = 0.0f;
                for (Float item : distancePerStrokeList) {
                    distancePerStrokeSum += item;
                }
                if (lapCount < 5) {
                    for (int i = lapCount + 1; i <= 5; i++) {
                        distancePerStrokeList.add(0.0f);
                    }
                }
                // Integer average: the long sum divided by lapCount truncates, so 95 strokes over
                // 4 laps shows 23.
                avgStrokesText.setText("" + sum / lapCount);
                // 显示平均划长
                avgDistancePerStrokeText.setText(getString(R.string.avg_distance_per_stroke,
                        distancePerStrokeSum / lapCount));
                // 填充列表
                adapter.setMaxDuration(maxDuration);
                // maxDuration is set before the items are added, so the rows bound from them scale
                // their bars to the slowest lap.
                adapter.addItems(detail.fragments);
                // 绘制每趟划水数图表
                drawStrokeChart(strokeCountChart, strokeCountList);
                // 绘制划长图表
                drawDistanceChart(distancePerStrokeChart, distancePerStrokeList);
            } else {
                // A null model, as Gson returns for empty input, closes the screen.
                showLoadError();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    /**
     * Reads the file for this screen's own stamp rather than the callback argument. If the file is
     * still missing, the screen stays unfilled.
     */
    @Override
    public void onDownloadSuccess(int startStamp) {
        try {
            String json = SwimFiles.readFile(this.startStamp + "");
            if (json != null) {
                showRecord(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadFailure(int startStamp) {
        // The failure is handled on the UI thread, where DownloadFailTask shows a toast and closes
        // the screen.
        runOnUiThread(new DownloadFailTask(this));
    }

    /**
     * Builds one bar per value at x index i. The first label carries the lap unit and the others
     * are 1-based numbers. After a redraw, the bars animate along x over 2000 ms. An empty or null
     * source leaves the chart's no-data text showing.
     */
    private void drawStrokeChart(BarChart chart, List<Integer> source) {
        if (source != null && source.size() > 0) {
            int count = source.size();
            List<String> xValues = new ArrayList<>();
            List<BarEntry> data = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                xValues.add(i == 0 ? "(趟) 1" : (i + 1) + "");
                int value = source.get(i);
                data.add(new BarEntry(value, i));
            }
            BarDataSet dataSet = new BarDataSet(data, "");
            dataSet.setDrawValues(false);
            dataSet.setColor(getResources().getColor(R.color.color_f9d23e));
            // bindData
            ArrayList<BarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarData barData = new BarData(xValues, dataSets);
            chart.setData(barData);
            chart.invalidate();
            chart.animateX(2000);
        }
    }

    /**
     * Works like drawStrokeChart but takes float values, here distance per stroke.
     */
    private void drawDistanceChart(BarChart chart, List<Float> source) {
        if (source != null && source.size() > 0) {
            int count = source.size();
            List<String> xValues = new ArrayList<>();
            List<BarEntry> data = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                xValues.add(i == 0 ? "(趟) 1" : (i + 1) + "");
                float value = source.get(i);
                data.add(new BarEntry(value, i));
            }
            BarDataSet dataSet = new BarDataSet(data, "");
            dataSet.setDrawValues(false);
            dataSet.setColor(getResources().getColor(R.color.color_f9d23e));
            // bindData
            ArrayList<BarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarData barData = new BarData(xValues, dataSets);
            chart.setData(barData);
            chart.invalidate();
            chart.animateX(2000);
        }
    }

    /**
     * Styles both charts the same way: no touch, zoom, highlight, legend, description or
     * right-axis labels, with light axis text on a dark grid. Only the stroke chart gets
     * IntegerAxisFormatter, because its values are whole stroke counts.
     */
    private void initCharts() {
        // init chart style
        strokeCountChart.getAxisLeft().setShowOnlyMinMax(false);
        strokeCountChart.setDescription("");
        strokeCountChart.setNoDataText("暂无数据...");
        XAxis xAxis = strokeCountChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(R.color.color_fafcfa));
        YAxis leftAxis = strokeCountChart.getAxisLeft();
        leftAxis.setValueFormatter(new IntegerAxisFormatter(this));
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getResources().getColor(R.color.color_fafcfa));
        leftAxis.setGridColor(getResources().getColor(R.color.chart_grid));
        strokeCountChart.getAxisRight().setDrawLabels(false);
        strokeCountChart.setTouchEnabled(false);
        strokeCountChart.setDoubleTapToZoomEnabled(false);
        strokeCountChart.setPinchZoom(false);
        strokeCountChart.setGridBackgroundColor(getResources().getColor(R.color.color_0a4a7c));
        strokeCountChart.getLegend().setEnabled(false);
        strokeCountChart.setClickable(false);
        strokeCountChart.setHighlightEnabled(false);
        // init distance per stroke chart style
        distancePerStrokeChart.getAxisLeft().setShowOnlyMinMax(false);
        distancePerStrokeChart.setDescription("");
        distancePerStrokeChart.setNoDataText("暂无数据...");
        XAxis xAxis1 = distancePerStrokeChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        xAxis1.setTextColor(getResources().getColor(R.color.color_fafcfa));
        YAxis leftAxis1 = distancePerStrokeChart.getAxisLeft();
        leftAxis1.setStartAtZero(true);
        leftAxis1.setDrawGridLines(false);
        leftAxis1.setTextColor(getResources().getColor(R.color.color_fafcfa));
        leftAxis1.setGridColor(getResources().getColor(R.color.chart_grid));
        distancePerStrokeChart.getAxisRight().setDrawLabels(false);
        distancePerStrokeChart.setTouchEnabled(false);
        distancePerStrokeChart.setDoubleTapToZoomEnabled(false);
        distancePerStrokeChart.setPinchZoom(false);
        distancePerStrokeChart.setGridBackgroundColor(getResources().getColor(R.color.color_0a4a7c));
        distancePerStrokeChart.getLegend().setEnabled(false);
        distancePerStrokeChart.setClickable(false);
        distancePerStrokeChart.setHighlightEnabled(false);
    }

    @Override
    public void onUploadSuccess(int startStamp) {

    }

    @Override
    public void onUploadFailure(int startStamp) {

    }

    /**
     * The server accepted the record, so the second stage, the JSON file upload, follows.
     */
    @Override
    public void onSuccess(SwimRecordResult response) {
        uploadToOss();
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    /**
     * Clears the sharing flag when the share dialog is cancelled.
     */
    @Override
    public void onCancelClick() {
        isSharing = false;
    }

    /**
     * Shows a parameter-error toast and closes the screen. It is used both for data with no laps
     * and for parse failures.
     */
    private void showLoadError() {
        ToastUtil.showToast(AppHolder.getAppContext(), "参数错误啊...(T_T)");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮被点击
            case R.id.back_img: {
                finish();
                break;
            }
            // 分享按钮被点击
            case R.id.share_img: {
                // 判断是否点击了分享按钮，或者判断分享框是否显示
                if (!isSharing && (shareDialog == null || !shareDialog.isDialogShowing())) {
                    // shareRecord runs synchronously, so the flag resets as soon as it returns.
                    // While the dialog is open, the isDialogShowing check is what turns away
                    // another tap.
                    isSharing = true;
                    shareRecord();
                    isSharing = false;    // 结束，赋值为否
                }
                break;
            }
        }
    }

    /**
     * Captures the share image between showing and dismissing the progress dialog, then opens the
     * share dialog with that image and the app icon. An error while dismissing is only logged.
     */
    private void shareRecord() {
        progressHelper.show(this, "正在生成图片，请稍候...");
        Bitmap bitmap = captureShareImage();
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        try {
            progressHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareDialog = new ShareDialogUtil(this);
        shareDialog.showShareDialog(this, "YOUR_WECHAT_APP_ID", bitmap, logoBitmap);
    }

    /**
     * Stacks a share card, inflated against headerLayout for layout params only and captured at
     * screen width, above a capture of the whole list, including its headers.
     */
    private Bitmap captureShareImage() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_share_card, headerLayout, false);
        Bitmap headerBitmap = BitmapUtils.captureViewWithWidth(view, width);
        Bitmap listViewBitmap = BitmapUtils.captureListView(listView, 0,
                getResources().getDimensionPixelSize(R.dimen.chart_item_height));
        // 组合bitmap
        int headerHeight = headerBitmap.getHeight();
        int listViewHeight = listViewBitmap.getHeight();
        // The height is the two captures summed: a 400 px card plus a 2000 px list gives 2400 px.
        // RGB_565 uses half the memory of ARGB_8888 but has no alpha.
        Bitmap newBitmap = Bitmap.createBitmap(width, headerHeight + listViewHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(headerBitmap, 0, 0, paint);
        // Each source is recycled right after it is drawn. Drawing copies the pixels into
        // newBitmap, so the result is unaffected.
        headerBitmap.recycle();
        canvas.drawBitmap(listViewBitmap, 0, headerHeight, paint);
        listViewBitmap.recycle();
        return newBitmap;
    }

}
