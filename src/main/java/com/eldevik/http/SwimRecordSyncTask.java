/*
 * Two-way sync of swim records with the server. The constructor takes the packages returned by
 * selectRecordIsUpload(0) and sends their fields with the last stored sync time. A successful
 * reply stores the new sync time, saves server records not held locally and marks the sent
 * packages uploaded before calling onSuccess. Failures leave local flags untouched and pass an
 * error code to the callback.
 */
package com.eldevik.http;

import android.content.SharedPreferences;

import com.eldevik.library.sdk.http.InputValidator;
import com.eldevik.library.sdk.http.sync.AbstractSyncRequest;
import com.eldevik.swimData.SwimRecordPackage;
import com.eldevik.wecoachSDK.UserPrefs;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SwimRecordSyncTask extends AbstractSyncRequest<SwimRecordResult> {

    /**
     * Fixed at construction, so packages added later are not marked by this request's response.
     */
    private List<SwimRecordPackage> pendingPackages;

    public SwimRecordSyncTask() {
        pendingPackages = SwimRecordPackage.selectRecordIsUpload(0);
        this.addParams(buildRequestParams(pendingPackages));
    }

    @Override
    public String getUrl() {
        return "http://sync.example:8888/swim/record/";
    }

    @Override
    public Type getResultType() {
        return SwimRecordResult.class;
    }

    @Override
    public void onResponse(SwimRecordResult result) {
        if (result != null) {
            SharedPreferences syncTimePrefs = UserPrefs.getSyncTimePrefs();
            if (result.isSuccess()) {
                // The stored time is sent back as syn_time on the next request; the server's
                // records are saved before local flags change.
                syncTimePrefs.edit().putInt("swim_record_syn_Time", result.syn_time).apply();
                saveRecords(result.records);
                // Sent packages become uploaded (1) with the OSS flag reset to 0.
                markPackages(pendingPackages, 1, 0);
                callback.onSuccess(result);
            } else {
                if (result.isSessionExpired()) {
                    // Session expiry is only recorded as a flag; the callback still receives the
                    // error code.
                    syncTimePrefs.edit().putInt("is_session_expired", 1).apply();
                }
                callback.onError(result.errno, InputValidator.getErrorMessage(result.errno));
            }
        } else {
            // A null result counts as a parse failure with code -1.
            callback.onError(-1, "JSON解析错误");
        }
    }

    /**
     * Both flags are overwritten on every package, then the whole list is saved in one call.
     */
    private void markPackages(List<SwimRecordPackage> packages, int isUploaded, int ossUploaded) {
        for (SwimRecordPackage srp : packages) {
            srp.recordPackageIsupload = isUploaded;
            srp.recordPackageIsossupload = ossUploaded;
        }
        SwimRecordPackage.save(packages);
    }

    private Map<String, Object> buildRequestParams(List<SwimRecordPackage> packages) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (SwimRecordPackage srp : packages) {
            Map<String, Object> recordParams = new HashMap<>();
            recordParams.put("type", srp.recordPackageType);
            recordParams.put("time", srp.recordPackageStartstamp);
            recordParams.put("duration", srp.recordPackageDuration);
            recordParams.put("distance", srp.recordPackageDistance);
            recordParams.put("heat", srp.recordPackageHeat);
            recordParams.put("strokes", srp.recordPackageStrokes);

            records.add(recordParams);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("records", records);
        SharedPreferences syncTimePrefs = UserPrefs.getSyncTimePrefs();
        // Before any successful sync the key is absent, so 0 is sent.
        params.put("syn_time", syncTimePrefs.getInt("swim_record_syn_Time", 0));
        return params;
    }

    private void saveRecords(List<SwimRecordResult.SwimRecordMo> records) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<SwimRecordPackage> newPackages = new ArrayList<>();
        // Duplicate timestamps within one response are skipped; the first record for each stamp
        // wins.
        Set<Long> seenStamps = new HashSet<>();
        for (SwimRecordResult.SwimRecordMo record : records) {
            long stamp = record.time;
            if (seenStamps.contains(stamp)) {
                continue;
            } else {
                seenStamps.add(stamp);
            }
            // Records whose start time already exists locally are left alone, so the server copy
            // never overwrites local data.
            SwimRecordPackage srp = SwimRecordPackage.
                    selectByRecordStartTimeSecond(stamp);
            if (srp == null) {
                int type = record.type;
                int duration = record.duration;
                int distance = record.distance;
                int heat = record.heat;
                int strokes = record.strokes;
                // time is in epoch seconds; multiplying by 1000 gives the milliseconds Date needs,
                // formatted in the default time zone.
                String date = dateFormat.format(new Date(stamp * 1000));
                srp = new SwimRecordPackage();
                srp.recordPackageStartstamp = stamp;
                srp.recordPackageType = type;
                srp.recordPackageDistance = distance;
                srp.recordPackageDuration = duration;
                srp.recordPackageHeat = heat;
                srp.recordPackageStrokes = strokes;
                srp.recordPackageDate = date;
                // Both flags start at 1, so downloaded records aren't picked up by
                // selectRecordIsUpload(0) and sent back.
                srp.recordPackageIsupload = 1;
                srp.recordPackageIsossupload = 1;
                newPackages.add(srp);
            }
        }
        // New packages are saved in one batch after the loop, even when the list is empty.
        SwimRecordPackage.save(newPackages);
    }
}
