/*
 * Checks how swim records move between the local table (`SwimRecordPackage`), the local record
 * files (`SwimFiles`), a `BackendServer` and a folder that serves as OSS storage. One server runs
 * for the whole class, so each test signs up or uses its own account to keep the others' records
 * out of its results. The "oss.dir" property is set to the rule's per-test folder before each test
 * and cleared after it. The tests cover the history sync, the detail screen downloading a missing
 * file, its failure paths, and how long the progress dialog stays open.
 */
package com.eldevik.process3history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevik.Backend;
import com.eldevik.Looping;
import com.eldevik.files.SwimFiles;
import com.eldevik.process3history.page1history.HistoryActivity;
import com.eldevik.process3history.page1history.SwimDetail;
import com.eldevik.process3history.page1history.SwimDetailModel;
import com.eldevik.process3history.page1history.SwimFragment;
import com.eldevik.process3history.page2historydetail.SwimHistoryDetailActivity;
import com.eldevik.swim.R;
import com.eldevik.swim.TrackedActivity;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.swimData.UserInfo;
import com.eldevik.syncmodel.OssHelper;
import com.eldevik.wecoachSDK.UserPrefs;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Swim records between the app, the backend stand-in and the OSS stand-in (its folder is a temporary one). */
@RunWith(RobolectricTestRunner.class)
public class RecordSyncTest {
    /**
     * Epoch seconds exactly one day apart (1457506800 − 1457420400 = 86400).
     */
    private static final long THEIRS = 1457420400L, MINE = 1457506800L;
    private static BackendServer server;

    @Rule
    public TemporaryFolder oss = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new BackendServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("oss.dir", oss.getRoot().getPath());
        // Deleted before and after each test, because a leftover file for `MINE` would decide
        // whether the detail screen downloads at all.
        new File(SwimFiles.swimFilesDir, MINE + "").delete();
    }

    @After
    public void tearDown() {
        System.clearProperty("oss.dir");
        new File(SwimFiles.swimFilesDir, MINE + "").delete();
    }

    private static void useAccount(String account) {
        UserInfo info = new UserInfo();
        info.setAccount(account);
        UserPrefs.saveUserInfo(info);
    }

    /**
     * Details and fragments agree: distance 50 is two 25 lengths, and duration 75 is 35 + 40. The
     * second fragment has circleorder 1.
     */
    private static String recordFile(long stamp) {
        SwimDetailModel model = new SwimDetailModel();
        model.details = new SwimDetail();
        model.details.startstamp = stamp;
        model.details.poolwidth = 25;
        model.details.distance = 50;
        model.details.duration = 75;
        model.details.strokes = 40;
        model.fragments = Arrays.asList(new SwimFragment(), new SwimFragment());
        model.fragments.get(0).duration = 35;
        model.fragments.get(1).circleorder = 1;
        model.fragments.get(1).duration = 40;
        return new Gson().toJson(model);
    }

    /** A record in the local table: uploaded to both servers or to neither. */
    private static void saveRecord(long stamp, int uploaded) {
        // The row is built from the same JSON as the file, so the table and the file describe one
        // swim.
        SwimRecordPackage record = new SwimRecordPackage(new Gson().fromJson(recordFile(stamp), SwimDetailModel.class).details);
        record.recordPackageIsupload = uploaded;
        record.recordPackageIsossupload = uploaded;
        record.save();
    }

    private File object(String account, long stamp) {
        // The object lies under "eldevik-swim/" at the key `OssHelper` builds. Casting the stamp
        // to `int` keeps it intact, since 1457506800 is below 2147483647.
        return new File(oss.getRoot(), "eldevik-swim/" + OssHelper.buildObjectKey(account, (int) stamp));
    }

    /** The record's file as the OSS stand-in keeps it, as if another phone had uploaded it. */
    private void storeObject(String account, long stamp) throws IOException {
        File object = object(account, stamp);
        object.getParentFile().mkdirs();
        Files.write(object.toPath(), recordFile(stamp).getBytes(StandardCharsets.UTF_8));
    }

    private static SwimHistoryDetailActivity openDetail(long stamp) {
        Intent intent = new Intent().putExtra("startStamp", stamp).putExtra("is_history", true);
        return Robolectric.buildActivity(SwimHistoryDetailActivity.class, intent).setup().get();
    }

    @Test
    public void historySendsUnsentRecordsUploadsTheirFilesAndListsTheServersOnes() throws IOException {
        String account = "13800000201";
        Backend.signUp(server, account, "abc123");
        useAccount(account);
        // A record the account sent from another phone.
        assertTrue(Backend.post("/swim/record/", "{\"records\":[{\"type\":0,\"time\":" + THEIRS
                + ",\"duration\":900,\"distance\":750,\"heat\":60000,\"strokes\":300}],\"syn_time\":0}").contains("\"errno\":0"));
        saveRecord(MINE, 0);
        SwimFiles.writeFile(recordFile(MINE), MINE + "");

        // The first screen of the app shown: the sync is due.
        TrackedActivity.resumeState = 0;
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The OSS flag is waited on, because the assertions below need both the backend send and
        // the file upload to have finished.
        Looping.idleUntil(() -> SwimRecordPackage.selectByRecordStartTimeSecond(MINE).recordPackageIsossupload == 1);
        assertEquals(1, SwimRecordPackage.selectByRecordStartTimeSecond(MINE).recordPackageIsupload);
        // Listing from `syn_time` 0 returns all of the account's records, and the sent record must
        // be among them.
        assertTrue(Backend.post("/swim/record/", "{\"syn_time\":0}").contains("\"time\":" + MINE));
        assertEquals(recordFile(MINE), new String(Files.readAllBytes(object(account, MINE).toPath()), StandardCharsets.UTF_8));

        SwimRecordPackage theirs = SwimRecordPackage.selectByRecordStartTimeSecond(THEIRS);
        // The server's record is pulled into the local table with its distance. It is marked as
        // already on OSS, so it is never uploaded again.
        assertEquals(750, theirs.recordPackageDistance);
        assertEquals(1, theirs.recordPackageIsossupload);
        // Two rows: the server's record and the local one.
        assertEquals(2, ((ListView) history.findViewById(R.id.history_list)).getAdapter().getCount());
    }

    @Test
    public void detailWithoutLocalFileDownloadsTheRecordAndShowsIt() throws IOException {
        useAccount("13800000202");
        saveRecord(MINE, 1);
        storeObject("13800000202", MINE);

        SwimHistoryDetailActivity detail = openDetail(MINE);
        TextView distance = detail.getWindow().getDecorView().findViewById(R.id.distance_text);
        // The distance shows only after the downloaded file has been parsed, so waiting on it also
        // waits for the file to be written.
        Looping.idleUntil(() -> "50".equals(distance.getText().toString()));
        assertEquals(recordFile(MINE), SwimFiles.readFile(MINE + ""));
    }

    @Test
    public void detailOfAMissingObjectOrAnUnwritableFileShowsTheFailure() throws IOException {
        useAccount("13800000203");
        saveRecord(MINE, 1);
        SwimHistoryDetailActivity detail = openDetail(MINE);
        // No object was stored, so the download fails and the screen closes with the failure
        // toast.
        Looping.idleUntil(detail::isFinishing);
        assertEquals("下载数据失败...", ShadowToast.getTextOfLatestToast());

        // The object is there, but a file stands where the records' folder goes, so it cannot be written.
        storeObject("13800000203", MINE);
        // The real folder is moved aside and an empty file is created at its path, so writing the
        // record fails.
        File folder = new File(SwimFiles.swimFilesDir), aside = new File(SwimFiles.swimFilesDir + ".aside");
        folder.mkdirs();
        assertTrue(folder.renameTo(aside) && folder.createNewFile());
        try {
            // Without the reset, the toast left over from the first case would satisfy the next
            // assertion.
            ShadowToast.reset();
            SwimHistoryDetailActivity blocked = openDetail(MINE);
            Looping.idleUntil(blocked::isFinishing);
            assertEquals("下载数据失败...", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring in `finally` gives later tests their folder back even if an assertion
            // fails.
            assertTrue(folder.delete() && aside.renameTo(folder));
        }
    }

    @Test
    public void historyProgressStaysUntilEveryUploadHasReportedAndClosesWhenNoFileReads() throws Exception {
        String account = "13800000204";
        Backend.signUp(server, account, "abc123");
        useAccount(account);
        // Two unsent records an hour apart, each with a file, so two uploads are started.
        long[] mine = {MINE, MINE + 3600};
        for (long stamp : mine) {
            saveRecord(stamp, 0);
            SwimFiles.writeFile(recordFile(stamp), stamp + "");
        }
        TrackedActivity.resumeState = 0;
        ActivityController<HistoryActivity> history;
        // The stand-in answers under its own lock: held here, the sync's reply waits until the screen is up.
        synchronized (server) {
            history = Robolectric.buildActivity(HistoryActivity.class).setup();
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 10 s deadline ends the loop if no upload ever reports; the assertion after it then
        // fails.
        long deadline = System.currentTimeMillis() + 10_000;
        // One main-thread task at a time, until the first of the two uploads has reported.
        while (SwimRecordPackage.selectByOssIsUpload(0).size() == 2 && System.currentTimeMillis() < deadline) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(1, SwimRecordPackage.selectByOssIsUpload(0).size());
        // With one of two uploads reported, the progress dialog must still be open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Looping.idleUntil(() -> SwimRecordPackage.selectByOssIsUpload(0).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        new File(SwimFiles.swimFilesDir, mine[1] + "").delete();

        // Back from the background: the one unsent record has no file, so no upload starts.
        saveRecord(MINE + 7200, 0);
        // The value 2 marks a return from the background, which triggers the sync again on resume.
        TrackedActivity.resumeState = 2;
        history.pause().resume();
        // The new record still reaches the backend even though it has no file.
        Looping.idleUntil(() -> SwimRecordPackage.selectByRecordStartTimeSecond(MINE + 7200).recordPackageIsupload == 1);
        // Any remaining work is drained, so a progress dialog opened for an upload that never
        // starts would be caught as still showing.
        Looping.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
