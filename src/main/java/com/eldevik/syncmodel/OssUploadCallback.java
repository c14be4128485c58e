/*
 * Receives the storage client's callbacks for one uploaded swim record. On completion it first
 * sets the package's object-storage flag to 1 through OssHelper, so selectByOssIsUpload(0) no
 * longer returns it, and then reports success. A failure leaves the flag unchanged and reports
 * onUploadFailure with the same startTime.
 */
package com.eldevik.syncmodel;

import android.content.Context;
import android.util.Log;

class OssUploadCallback extends com.a.a.a.b.a.h {
    final OssUploadSync sync;
    final Context context;
    final int startTime;

    OssUploadCallback(OssUploadSync sync, Context context, int startTime) {
        this.sync = sync;
        this.context = context;
        this.startTime = startTime;
    }

    @Override
    public void a(String object) {
        Log.d(OssUploadSync.TAG, "[onSuccess] - " + object + " upload success!");
        OssHelper.markSrpOssUploaded(context, startTime, 1);

        sync.listener.onUploadSuccess(startTime);
    }

    @Override
    public void a(String object, int current, int total) {
        Log.d(OssUploadSync.TAG, "[onProgress] - current upload " + object + " bytes: " + current + " in total: " + total);
    }

    @Override
    public void a(String object, com.a.a.a.b.b.e error) {
        Log.e(OssUploadSync.TAG, "[onFailure] - upload " + object + " failed!\n" + error.toString());
        sync.listener.onUploadFailure(startTime);
    }
}
