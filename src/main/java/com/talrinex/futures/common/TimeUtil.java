package com.talrinex.futures.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the charts. Bar and point times are "yyyy-MM-dd HH:mm:ss" (shorter forms down to
 * "yyyy-MM-dd" are read as well).
 */
public class TimeUtil {

    /**
     * Bar length in minutes of each chart tab, in the order of the tabs: minute chart (0), 1, 5, 15
     * and 30 minutes, 1 hour, day, week, month (30 days). The value is also the "type" the K-line
     * request sends.
     */
    public static final int[] TYPES = {0, 1, 5, 15, 30, 60, 1440, 10080, 43200};

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(date.trim());
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * Milliseconds of the time, or 0 when it can't be read.
     */
    public static long dateToLong(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * The time of the milliseconds in the bar time format.
     */
    public static String getLongToDateStr(long millis) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The time in the given pattern; a time that can't be read comes back as it is.
     */
    public static String stringToDate(String date, String pattern) {
        Date d = parse(date);
        return d == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * Whether both times fall on the same calendar day.
     */
    public static boolean isSameDate(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * X-axis label of a bar: with type 1 (same day as the first bar) date and minute, with type 0
     * (another day) the date alone.
     */
    public static String getShortDate(String date, int type) {
        return stringToDate(date, type == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }
}
