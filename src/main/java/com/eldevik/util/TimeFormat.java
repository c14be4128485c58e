/*
 * Formats durations and dates for the screens. Every date method makes a new SimpleDateFormat in
 * the default locale on each call, so no formatter is shared between threads.
 */
package com.eldevik.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations (in seconds) and dates (in milliseconds) as the screens show them; dates use the
 * device's default time zone.
 */
public class TimeFormat {

    /**
     * Always hours, minutes and seconds: 3725 gives "01:02:05".
     */
    public static String formatSecondsHms(int seconds) {
        // seconds / 60 % 60 drops whole hours from the minutes: 3725 / 60 = 62, and 62 % 60 = 2.
        // Hours are not capped, so 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Minutes and seconds under an hour ("01:05"), else as formatSecondsHms, so "00:00:00" is the
     * widest text.
     */
    public static String formatSecondsAdaptive(int seconds) {
        if (seconds < 3600) {
            // 65 gives "01:05". 3599 gives "59:59", the last value before the switch to three
            // fields.
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
        return formatSecondsHms(seconds);
    }

    /**
     * The day a history group starts, e.g. "2016-03-08".
     */
    public static String formatDayLabel(long millis) {
        // Same pattern as formatDate, so the label text equals the record table's day key for that
        // millisecond.
        return formatDate(new Date(millis));
    }

    /**
     * The weekday in the device's language.
     */
    public static String weekdayName(long millis) {
        // The default locale picks the language of the name, so the same instant gives a different
        // word on a phone set to another language.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Day and 12-hour time with the AM/PM marker, e.g. "2016-03-08 PM 03:20".
     */
    public static String formatAmPm(long millis) {
        // The "a" marker's text also follows the default locale, and "hh" shows 12 for both noon
        // and midnight.
        return new SimpleDateFormat("yyyy-MM-dd a hh:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd", the day key of the record table (SwimRecordPackage groups the days by it).
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
