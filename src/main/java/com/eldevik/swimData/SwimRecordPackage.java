/*
 * Stores one row per swim session in an ActiveAndroid table and provides the queries the app runs
 * over those rows. A row is built from a SwimDetail and keyed by its start time in seconds. It
 * carries two upload flags that the server sync and the object-storage upload set separately. List
 * queries never return null, so callers can iterate over them directly. Two raw SQL queries
 * aggregate across all rows, one for a count of swim days and one for lifetime totals.
 */
package com.eldevik.swimData;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.eldevik.library.sdk.app.LogUtil;
import com.eldevik.process3history.page1history.SwimDetail;
import com.eldevik.util.TimeFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Table(name = SwimRecordPackage.TAB_NAME)
public class SwimRecordPackage extends ORMModel {

    public final static String TAB_NAME = "SwimRecordPackage";

    public final static String RECORD_PACKAGE_DATE = "recordPackageDate";

    public final static String STARTSTAMP = "recordPackageStartstamp";
    public final static String DISTANCE = "recordPackageDistance";
    public final static String DURATION = "recordPackageDuration";
    public final static String STROKES = "recordPackageStrokes";
    public final static String HEAT = "recordPackageHeat";
    public final static String IS_UPLOAD = "recordPackageIsupload";
    public final static String IS_OSS_UPLOAD = "recordPackageIsossupload";

    @Column
    public String recordPackageDate;

    /**
     * Unique with REPLACE means saving a package whose start stamp already exists replaces the old
     * row instead of failing, so importing the same session twice leaves one row.
     */
    @Column(unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long recordPackageStartstamp; // data start time, unix time in seconds

    @Column
    public int recordPackageType;

    @Column
    public int recordPackageDistance;

    @Column
    public int recordPackageDuration;

    @Column
    public int recordPackageStrokes;

    @Column
    public int recordPackageHeat;

    @Column
    public int recordPackageIsupload; // data is uploaded or not

    @Column
    public int recordPackageIsossupload; // swim record oss upload is success or not

    public SwimRecordPackage() {
        super();
    }

    public SwimRecordPackage(SwimDetail swimDetail) {
        super();
        recordPackageStartstamp = swimDetail.startstamp;
        // Type is always 0 from this constructor. Both upload flags keep the int default of 0, so
        // a new package is returned by selectByOssIsUpload(0) and selectRecordIsUpload(0).
        recordPackageType = 0;

        // Seconds are multiplied by 1000L because Date expects milliseconds; the long literal
        // makes the multiplication run in long arithmetic. This date string is the value
        // getSwimDayCount groups by.
        recordPackageDate = TimeFormat.formatDate(new Date(swimDetail.startstamp * 1000L));

        recordPackageDistance = swimDetail.distance;
        recordPackageDuration = swimDetail.duration;
        recordPackageStrokes = swimDetail.strokes;
        recordPackageHeat = swimDetail.heat;
    }

    public static List<SwimRecordPackage> selectAllRecordPackages() {
        return selectAllRecordPackages(STARTSTAMP);
    }

    /**
     * orderBY is concatenated into the SQL as a column name, so it should be one of the constants
     * above; rows come back in descending order of that column, newest first for STARTSTAMP.
     */
    public static List<SwimRecordPackage> selectAllRecordPackages(final String orderBY) {
        LogUtil.info(TAB_NAME, "selectAllRecordPackages");
        List<SwimRecordPackage> packages = new Select()
                .from(SwimRecordPackage.class)
                .orderBy(orderBY + " DESC")
                .execute();

        // Normalises a null or empty result to a fresh list, so callers only ever check size.
        if (packages == null || packages.size() <= 0 )
            packages = new ArrayList<>();

        return packages;
    }

    public static void deleteAllRecordPackages() {
        new Delete()
                .from(SwimRecordPackage.class)
                .execute();
    }

    /**
     * The start stamp is unique, so at most one row can match; executeSingle returns that row, or
     * null when none exists.
     */
    public static SwimRecordPackage selectByRecordStartTimeSecond(final long startTimeSeconds) {
        return new Select()
                .from(SwimRecordPackage.class)
                .where(STARTSTAMP + " = ?", startTimeSeconds)
                .executeSingle();
    }

    /**
     * Grouping by the date string produces one result row per distinct day, so the cursor's row
     * count, not any count(*) value, is the number of swim days. For example, three sessions on
     * two dates give two rows and return 2, and an empty table returns 0.
     */
    public static int getSwimDayCount() {
        final String strSql = "SELECT count(*) FROM " + TAB_NAME + " group by " + RECORD_PACKAGE_DATE;
        Cursor cursor = Cache.openDatabase().rawQuery(strSql, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int dayCount = cursor.getCount();
                cursor.close();
                return dayCount;
            }
            cursor.close();
        }
        return 0;
    }

    /**
     * Returns rows whose object-storage flag equals isupload, oldest first;
     * OssHelper.markSrpOssUploaded sets this flag to 1 after a successful upload.
     */
    public static List<SwimRecordPackage> selectByOssIsUpload(int isupload){
        List<SwimRecordPackage> packages = new Select()
                .from(SwimRecordPackage.class)
                .where(SwimRecordPackage.IS_OSS_UPLOAD + " = ?", isupload)
                .orderBy(SwimRecordPackage.STARTSTAMP + " ASC")
                .execute();
        if(packages == null || packages.size()<=0){
            packages = new ArrayList<>();
        }
        return packages;
    }

    /**
     * Has the same shape as selectByOssIsUpload, but filters on the server-upload flag instead.
     */
    public static List<SwimRecordPackage> selectRecordIsUpload(int isupload) {
        List<SwimRecordPackage> packageList = new Select()
                .from(SwimRecordPackage.class)
                .where(IS_UPLOAD + " = ?", isupload)
                .orderBy(STARTSTAMP + " ASC")
                .execute();
        if (packageList == null || packageList.size() <= 0) {
            packageList = new ArrayList<>();
        }
        return packageList;
    }

    /**
     * A single aggregate row sums distance, duration and heat over every package; cursor columns 0
     * to 2 follow the order of the sums in the SELECT. With a null or empty cursor, the summary
     * keeps its zero defaults.
     */
    public static SwimSummary getSummaryInfo() {
        SwimSummary swimSummary = new SwimSummary();

        String strSql = "SELECT sum(" + DISTANCE + "), sum("
                        + DURATION + "), sum("
                        + HEAT + ") FROM "
                        + TAB_NAME;

        Cursor cursor = Cache.openDatabase().rawQuery(strSql, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            swimSummary.totalDistance = cursor.getInt(0);
            swimSummary.totalDuration = cursor.getInt(1);
            swimSummary.totalHeat = cursor.getInt(2);
            cursor.close();
        }

        return swimSummary;
    }
}
