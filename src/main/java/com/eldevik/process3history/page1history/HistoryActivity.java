/*
 * Shows the swim history screen: totals for days, distance, duration and heat above a list of
 * record packages, reloaded from SwimRecordPackage on every resume. When
 * StatusBarActivity.syncPending is set and the network is up, it opens a progress dialog and asks
 * SwimRecordSyncTask for records; the reply arrives in onSuccess or onError. After a successful
 * download, packages not yet uploaded are read from their files and sent through OssUploadSync,
 * whose callbacks land in onUploadSuccess and onUploadFailure. A shared counter, pendingUploads,
 * guarded by the activity's monitor, tracks the download step and every upload so the dialog
 * closes only after all have reported. Tapping a row opens the detail screen for that package.
 */
package com.eldevik.process3history.page1history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.files.SwimFiles;
import com.eldevik.http.SwimRecordResult;
import com.eldevik.http.SwimRecordSyncTask;
import com.eldevik.library.sdk.app.AppHolder;
import com.eldevik.library.sdk.app.LogUtil;
import com.eldevik.library.sdk.app.ToastUtil;
import com.eldevik.library.sdk.util.NetworkUtils;
import com.eldevik.library.sdk.http.RequestCallback;
import com.eldevik.process3history.page2historydetail.SwimHistoryDetailActivity;
import com.eldevik.swim.ExitConfirmActivity;
import com.eldevik.swim.R;
import com.eldevik.swim.StatusBarActivity;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.swimData.SwimSummary;
import com.eldevik.util.TimeFormat;
import com.eldevik.syncmodel.OssUploadSync;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class HistoryActivity extends ExitConfirmActivity implements AdapterView.OnItemClickListener, RequestCallback<SwimRecordResult>, OssUploadSync.OssUploadInterface {

    private TextView dayCountView;
    private TextView distanceView;
    private TextView durationView;
    private TextView heatView;

    private SwimHistoryAdapter adapter;
    /**
     * Balance of finished steps: the download and the upload step each add one, and each started
     * upload subtracts one first and adds it back when it reports, so a value of 2 means
     * everything is done.
     */
    private int pendingUploads = 0;



    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_swim_history);
        dayCountView = (TextView) findViewById(R.id.swim_total_swim_days);
        distanceView = (TextView) findViewById(R.id.distance);
        durationView = (TextView) findViewById(R.id.duration);
        heatView = (TextView) findViewById(R.id.heat);
        ListView listView = (ListView) findViewById(R.id.history_list);
        adapter = new SwimHistoryAdapter(this);
        listView.setAdapter(adapter);
        // Row taps come back to onItemClick below.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The inherited stateFlag is set to 2 before the superclass's onStart runs.
        stateFlag = 2;
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Totals and list are reloaded from the local store on each resume, so returning from the
        // detail screen shows current data.
        refreshView();
        if (StatusBarActivity.syncPending) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                progressHelper.show(this, "正在下载历史信息");
                new SwimRecordSyncTask().send(this);
            } else {
                ToastUtil.showConnectionFailureToast(AppHolder.getAppContext());
            }
            // The flag is cleared even without a network, so a failed check does not retry on the
            // next resume.
            StatusBarActivity.syncPending = false;
        }
    }

    private void refreshView() {
        int total = SwimRecordPackage.getSwimDayCount();
        SwimSummary si = SwimRecordPackage.getSummaryInfo();
        List<SwimRecordPackage> list = SwimRecordPackage.selectAllRecordPackages();

        dayCountView.setText(getString(R.string.total_swim_days, total));
        DecimalFormat df2 = new DecimalFormat("0.00");
        // Distance is stored in metres and shown as kilometres with two decimals, e.g. 12345
        // becomes 12.35.
        distanceView.setText("" + df2.format(si.totalDistance / 1000d));
        durationView.setText(TimeFormat.formatSecondsHms(si.totalDuration));
        // Heat is divided by 1000 before it fills the heat string.
        heatView.setText(getString(R.string.heat_kj_, si.totalHeat / 1000d));
        // Clearing first keeps rows already shown from appearing twice.
        adapter.clearItems();
        adapter.addItems(list);
    }

    /**
     * Each record's file is named by its start stamp; records whose file reads as null are skipped
     * and start no upload. Each upload started takes one count back, so the upload step is done
     * once every one of them has reported and the loop has ended.
     */
    private void uploadUnsynced(List<SwimRecordPackage> list) throws IOException {
        OssUploadSync ossUploadSync = new OssUploadSync(this, this);
        for (SwimRecordPackage rp : list) {
            String content = SwimFiles.readFile(rp.recordPackageStartstamp + "");
            if (content != null) {
                synchronized (this) {
                    // The decrement comes before the upload starts, so during the loop the counter
                    // stays at 1 or below and an early callback cannot reach 2 ahead of time.
                    pendingUploads--;
                }
                ossUploadSync.upload(HistoryActivity.this,(int)rp.recordPackageStartstamp, content);
            }
        }
        // This call closes the upload step; when no file was readable it alone takes the count
        // from 1 to 2.
        onUploadFinished();
    }

    @Override
    public void onUploadSuccess(int req) {
        LogUtil.log("HistoryActivity", "onAsyncUploadSuccess");
        onUploadFinished();
    }

    @Override
    public void onUploadFailure(int req) {
        LogUtil.log("HistoryActivity", "onAsyncUploadFailure");
        onUploadFinished();
    }

    // The progress dialog closes once both the download and the upload step have finished.
    private synchronized void onUploadFinished() {
        // Example with two readable files: download success makes 1, two decrements make -1, the
        // end of the loop makes 0, and the two callbacks make 1 and then 2, which closes the
        // dialog and resets the count for the next sync.
        pendingUploads++;
        if (pendingUploads == 2) {
            pendingUploads = 0;
            progressHelper.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SwimRecordPackage srp = adapter.getItem(position);
        // The detail screen gets the package's start stamp and a flag marking it as opened from
        // history.
        startActivity(new Intent(this, SwimHistoryDetailActivity.class)
                .putExtra("is_history", true)
                .putExtra("startStamp", srp.recordPackageStartstamp));
    }

    @Override
    public void onSuccess(SwimRecordResult result) {
        // Counts the download step as finished before any upload begins.
        onUploadFinished();
        // Packages whose upload flag is 0 are the ones still to be sent.
        List<SwimRecordPackage> list = SwimRecordPackage.selectByOssIsUpload(0);
        if (list != null && list.size() > 0) {
            try {
                uploadUnsynced(list);
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure this call ends the upload step so the dialog can still close.
                onUploadFinished();
            }
        } else {
            // Nothing to upload, so the upload step counts as done at once.
            onUploadFinished();
        }
        // Reloads totals and list with the downloaded records.
        refreshView();
    }

    @Override
    public void onError(int errCode, String message) {
        // A failed download counts both steps as done, closing the dialog at once.
        onUploadFinished();
        onUploadFinished();
    }



}
