/*
 * Fetches a stored swim record from the eldevik-swim bucket for the logged-in account. The
 * constructor configures the shared static client through OssHelper and reads the account once, so
 * after an account change a new instance is needed. download builds the object key with the same
 * helper the upload path uses, so keys written and read always agree.
 */
package com.eldevik.syncmodel;

import android.content.Context;
import android.os.StrictMode;

import com.a.a.a.b.b_2;
import com.a.a.a.b.c_2;
import com.eldevik.wecoachSDK.UserPrefs;

public class OssDownloadSync {
    static String TAG = "OssDownloadModel";
    OssDownloadInterface listener;
    private static b_2 ossClient = c_2.a();
    private com.a.a.a.b.c.h bucket;
    private String account;

    public interface OssDownloadInterface {
        void onDownloadSuccess(int startTime);
        void onDownloadFailure(int startTime);
    }

    public OssDownloadSync(final Context context, OssDownloadInterface listener) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OssHelper.configureOss(ossClient, context);
        bucket = ossClient.a("eldevik-swim");
        this.listener = listener;
        account = UserPrefs.getUserInfo().getAccount();
    }

    public void download(final int startTime) {
        String objkey = OssHelper.buildObjectKey(account, startTime);
        ossClient.a(bucket, objkey).b(new OssDownloadCallback(this, startTime));
    }

}
