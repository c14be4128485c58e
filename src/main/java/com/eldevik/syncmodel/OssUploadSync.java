/*
 * Sends one swim record's text to the eldevik-swim bucket under the key that OssHelper builds from
 * the account and start time. Construction configures the shared static client and reads the
 * account once. Each upload attaches an OssUploadCallback, which marks the package as uploaded and
 * notifies the listener.
 */
package com.eldevik.syncmodel;

import android.content.Context;
import android.os.StrictMode;

import com.a.a.a.b.b_2;
import com.a.a.a.b.c_2;
import com.eldevik.wecoachSDK.UserPrefs;

import java.util.Calendar;
import java.util.Date;

public class OssUploadSync {

    static String TAG = "OssDataModel";
    public static b_2 ossClient = c_2.a();
    private com.a.a.a.b.c.h bucket;
    private String account;

    OssUploadInterface listener;

    public interface OssUploadInterface {
        void onUploadSuccess(int startTime);
        void onUploadFailure(int startTime);
    }

    public OssUploadSync(Context context, OssUploadInterface listener) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OssHelper.configureOss(ossClient, context);
        bucket = ossClient.a("eldevik-swim");
        this.listener = listener;
        account = UserPrefs.getUserInfo().getAccount();
    }

    public void upload(Context context, int startTime, String data) {
        // getBytes uses the platform default charset, which is UTF-8 on Android, and the bytes are
        // sent with content type text/txt.
        byte[] buffer = data.getBytes();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);

        String objkey = OssHelper.buildObjectKey(account, startTime);
        com.a.a.a.b.c.i put = ossClient.a(bucket, objkey);
        put.a(buffer, "text/txt");
        put.b(new OssUploadCallback(this, context, startTime));
    }


}
