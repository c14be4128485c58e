/*
 * Stands in for the OSS client's OSSData (obfuscated): one object of a bucket. Upload writes it to the
 * local store of com.a.a.a.b.b_2, download reads it back; the callbacks arrive on the main thread.
 */
package com.a.a.a.b.c;

import android.os.Handler;
import android.os.Looper;

import com.a.a.a.b.b_2;
import com.a.a.a.b.b.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class i {
    private final b_2 service;
    private final h bucket;
    private final String key;
    private byte[] data;
    private String type;

    public i(b_2 service, h bucket, String key) {
        this.service = service;
        this.bucket = bucket;
        this.key = key;
    }

    /** The bytes to upload and their content type. */
    public void a(byte[] data, String type) {
        this.data = data;
        this.type = type;
    }

    /** Uploads the bytes set by a(byte[], String). */
    public void b(final com.a.a.a.b.a.h callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            authorize("PUT", type);
            if (data == null) {
                throw new e("no data to upload for " + key);
            }
            File file = service.objectFile(bucket.name, key);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            final int length = data.length;
            main.post(() -> {
                callback.a(key, length, length);
                callback.a(key);
            });
        } catch (IOException | e error) {
            final e failure = error instanceof e ? (e) error : new e(error.toString());
            main.post(() -> callback.a(key, failure));
        }
    }

    /** Downloads the object; a missing one is a failure (NoSuchKey). */
    public void b(final com.a.a.a.b.a.b callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            authorize("GET", "");
            File file = service.objectFile(bucket.name, key);
            if (!file.isFile()) {
                throw new e("NoSuchKey: " + bucket.name + "/" + key);
            }
            final byte[] bytes = Files.readAllBytes(file.toPath());
            main.post(() -> {
                callback.a(key, bytes.length, bytes.length);
                callback.a(key, bytes);
            });
        } catch (IOException | e error) {
            final e failure = error instanceof e ? (e) error : new e(error.toString());
            main.post(() -> callback.a(key, failure));
        }
    }

    private void authorize(String httpMethod, String contentType) throws e {
        String token = service.sign(httpMethod, contentType, bucket.name, key);
        if (token == null || token.isEmpty()) {
            throw new e("AccessDenied: no token for " + bucket.name + "/" + key);
        }
    }
}
