/*
 * Formats timestamps and Date objects into strings, using SimpleDateFormat patterns kept in the
 * public static fields.
 */
package com.quanorio.jrjcommonlib.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
    public static final String TAG = "DateUtils";


    public static String DATETIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static String DATETIME_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static String DATETIME_FORMAT_PULL_REFRSH = "MM月dd日 HH:mm";
    public static String DATETIME_FORMAT_T_SECOND = "yyyy-MM-dd'T'HH:mm:ss";
    public static String DATETIME_YEAR_DAY_REFRSH = "MM-dd HH:mm";
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATE_FORMAT_MONTH = "yyyy-MM";
    public static String HHMMSS_FORMAT = "HH:mm:ss";
    public static String DATE_FORMAT_HOUR_SECOND = "HH:mm";
    public static String DATE_YY_MM_DD = "yyyy年MM月dd日";
    public static String DATE_MM_DD = "MM月dd日";

    public static String DATETIMEFORMAT = "yyyyMMdd";
    public static String DATETIMEFORMAT_HH = "yyMMddHH";

    public static String DATE_TIME_FORMAT = "yyyyMMddHHmmss";

    /**
     * kk is SimpleDateFormat's 1–24 hour-of-day field, unlike HH, which runs 0–23.
     */
    public static String DATE_FILEMODIFY = "yyyy-MM-dd kk:mm:ss.SSS";

    public static String DATE_YEAR = "yyyy";

    public static String DATE_TOO_OLD = "yyyy-MM-dd";


    public static String format(long time, String myFormat) {
        // 小于该值时视为秒级时间戳，转换为毫秒
        if (time < 31507200000l) {
            time = time * 1000;
        }
        return format(new Date(time), myFormat);
    }
    /**
     * Returns null when date is null or the pattern is empty. Each call builds a new
     * SimpleDateFormat with the default locale and time zone, so no formatter is shared between
     * threads.
     */
    public static String format(Date date, String myFormat) {
        String str = null;
        if (date != null && !TextUtils.isEmpty(myFormat)) {
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            str = sdf.format(date);
        }
        return str;
    }

}
