/*
 * Holds the steps shared by the upload and download paths. These are one client setup routine, the
 * object key layout that both sides must agree on, and the update of a package's object-storage
 * flag.
 */
package com.eldevik.syncmodel;

import android.content.Context;

import com.a.a.a.b.b_2;
import com.eldevik.swimData.SwimRecordPackage;

import java.util.Calendar;
import java.util.Date;

public class OssHelper {

    public static void configureOss(b_2 ossClient, Context context) {
        ossClient.a(context);

        ossClient.a(new OssCredentialProvider());
        ossClient.b("oss-cn-hangzhou.aliyuncs.com");
        ossClient.a(System.currentTimeMillis() / 1000);
        ossClient.a(com.a.a.a.b.b.a_2.PRIVATE);

        com.a.a.a.b.b.c config = new com.a.a.a.b.b.c();
        config.a(15 * 1000);
        config.b(15 * 1000);
        config.c(50);

        ossClient.a(config);
    }

    /**
     * Synchronized so that concurrent upload callbacks cannot interleave their read-modify-save of
     * a package; a row must already exist for the given start time.
     */
    public static synchronized void markSrpOssUploaded(final Context context, final int startTime, int isupload) {
        SwimRecordPackage swimRecordPackage = SwimRecordPackage.selectByRecordStartTimeSecond(startTime);
        swimRecordPackage.recordPackageIsossupload = isupload;
        swimRecordPackage.save();
    }

    // Object key: record/<year>/<month>/<day>/<account>/<startTime>
    public static String buildObjectKey(String account, int startTime) {
        // Calendar uses the device's default time zone, so the year, month and day folders follow
        // local time. MONTH is zero-based, hence the +1, and parts are not zero-padded, so the
        // ninth month yields 9/ rather than 09/.
        Date date = new Date(startTime * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String prefix_year = calendar.get(Calendar.YEAR) + "/";
        String prefix_month = (calendar.get(Calendar.MONTH) + 1) + "/";
        String prefix_day = calendar.get(Calendar.DATE) + "/";
        String prefix_acct = account + "/";
        String prefix_time = startTime + "";

        return "record/" + prefix_year
                + prefix_month + prefix_day + prefix_acct + prefix_time;
    }
}
