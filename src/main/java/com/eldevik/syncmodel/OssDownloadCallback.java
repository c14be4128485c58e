/*
 * Receives the storage client's callbacks for one downloaded swim record and writes the bytes to a
 * file named by the record's start time under SwimFiles.swimFilesDir. The directory is created on
 * demand before writing. Each completed transfer ends in exactly one of onDownloadSuccess or
 * onDownloadFailure on the owning OssDownloadSync's listener, carrying the same startTime. The
 * progress override only logs.
 */
package com.eldevik.syncmodel;

import android.util.Log;

import com.eldevik.files.SwimFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class OssDownloadCallback extends com.a.a.a.b.a.b {
    final OssDownloadSync sync;
    final int startTime;

    OssDownloadCallback(OssDownloadSync sync, int startTime) {
        this.sync = sync;
        this.startTime = startTime;
    }


    @Override
    public void a(String object, byte[] data) {
        Log.d(OssDownloadSync.TAG, "[onSuccess] - " + object + " length: " + data.length);

        File file = new File(SwimFiles.swimFilesDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            File files = new File(SwimFiles.swimFilesDir + File.separator + startTime);
            if (!files.exists()) {
                files.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a repeated download overwrites the
            // earlier copy; try-with-resources closes the stream even when the write throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(files)) {
                fileOutputStream.write(data);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            sync.listener.onDownloadFailure(startTime);
            // Returning here keeps a write failure from also being reported as a success.
            return;
        }

        sync.listener.onDownloadSuccess(startTime);
    }

    @Override
    public void a(String object, int current, int total) {
        Log.d(OssDownloadSync.TAG, "[onProgress] - current download: " +
                object + " bytes:" + current + " in total:" + total);
    }

    @Override
    public void a(String object, com.a.a.a.b.b.e error) {
        Log.e(OssDownloadSync.TAG, "[onFailure] - download " + object + " failed!\n" + error.toString());
        sync.listener.onDownloadFailure(startTime);
    }
}
