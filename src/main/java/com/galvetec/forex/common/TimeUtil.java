package com.galvetec.forex.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具: the date texts of the forex screens ("yyyy-MM-dd HH:mm:ss" from the server,
 * "yyyy-MM-dd HH:mm" from the date picker) and the K-line periods.
 */
public class TimeUtil {

    /**
     * K-line periods in minutes, in the order of the chart's buttons: 1, 5, 15 and 30 minutes, 1
     * and 4 hours, day, week, month.
     */
    public static final int[] TYPES = new int[]{1, 5, 15, 30, 60, 240, 1440, 10080, 43200};

    private static final String[] PATTERNS = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentDateStr() {
        return new SimpleDateFormat(PATTERNS[0]).format(new Date());
    }

    /** 毫秒转 yyyy-MM-dd HH:mm, the date picker's format */
    public static String getLongToDateStr(long millis) {
        return new SimpleDateFormat(PATTERNS[1]).format(new Date(millis));
    }

    /** 秒级时间戳转 yyyy-MM-dd HH:mm:ss (an order's expiration) */
    public static String formatData(long seconds) {
        return new SimpleDateFormat(PATTERNS[0]).format(new Date(seconds * 1000L));
    }

    /** Milliseconds of a date text in any of the three formats; 0 when it cannot be read. */
    public static long dateToLong(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The year after the current one: the last year a pending order may expire in. */
    public static int getEndYear() {
        return getCurrentYear() + 1;
    }

    /**
     * K-line axis label: type 0 gives the date "MM-dd", type 1 the time "HH:mm". A text that
     * cannot be read is returned as it is.
     */
    public static String getShortDate(String time, int type) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat(type == 0 ? "MM-dd" : "HH:mm").format(date);
    }

    /**
     * Whether a date label ("MM-dd", as getShortDate type 0 gives) or date text falls on the same
     * month and day as the date text time.
     */
    public static boolean isSameDate(String label, String time) {
        String labelDay = monthDay(label);
        return labelDay != null && labelDay.equals(monthDay(time));
    }

    private static String monthDay(String text) {
        if (text == null) {
            return null;
        }
        Date date = parse(text);
        if (date != null) {
            return new SimpleDateFormat("MM-dd").format(date);
        }
        return text.matches("\\d{2}-\\d{2}.*") ? text.substring(0, 5) : null;
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(time.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
