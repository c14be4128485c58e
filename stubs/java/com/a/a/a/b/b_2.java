/*
 * Stands in for the OSS client's OSSService (Aliyun OSS Android SDK, obfuscated). The object store is a
 * local folder, named by the system property "oss.dir" (default <java.io.tmpdir>/oss): an object is the
 * file <folder>/<bucket>/<key>. Every request is signed through the app's TokenGenerator first.
 */
package com.a.a.a.b;

import android.content.Context;

import com.a.a.a.b.b.TokenGenerator;
import com.a.a.a.b.b.a_2;
import com.a.a.a.b.b.c;
import com.a.a.a.b.c.h;
import com.a.a.a.b.c.i;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class b_2 {
    Context context;
    TokenGenerator tokenGenerator;
    String hostId;
    long clockOffsetMs;
    a_2 acl;
    c config;

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(TokenGenerator tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }

    public void b(String hostId) {
        this.hostId = hostId;
    }

    /** The server's time, in seconds since the epoch: request dates are taken from it. */
    public void a(long epochSeconds) {
        clockOffsetMs = epochSeconds * 1000 - System.currentTimeMillis();
    }

    public void a(a_2 acl) {
        this.acl = acl;
    }

    public void a(c config) {
        this.config = config;
    }

    public h a(String bucketName) {
        return new h(bucketName);
    }

    public i a(h bucket, String key) {
        return new i(this, bucket, key);
    }

    /** The file of an object. */
    public File objectFile(String bucket, String key) {
        File root = new File(System.getProperty("oss.dir", System.getProperty("java.io.tmpdir") + "/oss"));
        return new File(new File(root, bucket), key);
    }

    /** The token of a request on /bucket/key, or null when the app gives none. */
    public String sign(String httpMethod, String type, String bucket, String key) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date(System.currentTimeMillis() + clockOffsetMs));
        return tokenGenerator == null ? null
                : tokenGenerator.generateToken(httpMethod, "", type, date, "", "/" + bucket + "/" + key);
    }
}
