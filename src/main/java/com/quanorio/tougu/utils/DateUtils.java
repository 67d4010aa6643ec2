/*
 * Formats, parses and classifies dates for display. It works on Date objects, epoch timestamps,
 * packed yyyyMMdd/HHmmss numbers and pattern strings. Most formatting goes through format(Date,
 * String) or formatDate(Date, String), and each call builds a new SimpleDateFormat in the default
 * locale and time zone, so no formatter is shared between threads. The relative-label methods
 * (today, yesterday, minutes ago) compare a timestamp with System.currentTimeMillis() read at call
 * time. Several long-taking methods first treat values below a fixed threshold as seconds and
 * multiply them by 1000. The public pattern fields are mutable statics read by the wrapper
 * methods, so reassigning one changes every wrapper that uses it.
 */
package com.quanorio.tougu.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    /**
     * Pattern strings for SimpleDateFormat. They are public and not final, so any assignment
     * elsewhere changes the output of every wrapper below that reads them, such as formatDateTime
     * and parseDateTime.
     */
    public static String DATETIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static String DATETIME_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static String DATETIME_FORMAT_T_SECOND = "yyyy-MM-dd'T'HH:mm:ss";
    public static String DATETIME_FORMAT_PULL_REFRSH = "MM月dd日 HH:mm";
    public static String DATETIME_YEAR_DAY_REFRSH = "MM-dd HH:mm";
    public static String DATE_FORMAT_MONTH = "yyyy-MM";
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATETIMEFORMAT = "yyyyMMdd";
    public static String DATETIMEFORMAT_HH = "yyMMddHH";
    public static String DATE_FORMAT_HOUR_SECOND = "HH:mm";
    public static String DATE_MM_DD = "MM月dd日";
    public static String DATE_YY_MM_DD = "yyyy年MM月dd日";
    public static String MMdd_FORMAT = "MM-dd";
    public static String DATE_YEAR = "yyyy";
    public static String YYYY_MM_DD_1 = "yyyy/MM/dd";
    public static String DATE_TOO_OLD = "yyyy-MM-dd";
    public static String HHMMSS_FORMAT = "HH:mm:ss";
    public static final String TAG = "DateUtils";
    public static String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    /**
     * Uses kk, the 1–24 hour field, so midnight is written as 24 rather than 00.
     */
    public static String DATE_FILEMODIFY = "yyyy-MM-dd kk:mm:ss.SSS";

    // Date类型格式化
    public static String format(Date date, String pattern) {
        // Returns null instead of throwing when the date is null or the pattern is empty, so
        // callers that chain on the result must handle null.
        if (null == date || StringUtils.isEmpty(pattern)) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    // Date类型格式化
    public static String format(long modiTime, String pattern) {
        // 防止modiTime是秒
        if (modiTime < 31507200000L) {
            // Values below the threshold are taken as seconds: 1,600,000,000 becomes
            // 1,600,000,000,000 ms, while a value already in milliseconds passes unchanged.
            modiTime = modiTime * 1000;
        }

        Date date = new Date(modiTime);
        return format(date, pattern);
    }

    // 数字类型格式化
    public static String format(long date, long time, String pattern) {
        // Any exception from building the Date or formatting it is swallowed and reported as null,
        // the same value format returns for an empty pattern.
        try {
            return format(getDateFromNumber(date, time), pattern);
        } catch (Exception e) {
            return null;
        }
    }

    // 字符串->Date
    public static Date parser(String dateString, String pattern) {
        if (StringUtils.isEmpty(dateString) || StringUtils.isEmpty(pattern)) {
            return null;
        }
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
        // fail, and only text that does not match the pattern's shape yields null.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            // Failure is logged at verbose level and the method still returns the null it started
            // with.
            Log.v(TAG, e.getMessage());
        }
        return date;
    }

    // 返回1个月前的日子
    public static String getAmonthAgo(String pattern) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // 月份在cal中为0~11 在Date中为1~12
        cal.add(Calendar.MONTH, -1);
        // Calendar.add on MONTH clamps the day, so the 31st of a month becomes the last day of a
        // shorter preceding month instead of spilling into the next one.
        return format(cal.getTime(), pattern);
    }

    /* * 截取时间 * */

    public static String getTime(String str) {
        // Inserts a colon into an unseparated time string. Under 9 characters the hour is one
        // digit, e.g. "93005" gives "9:30"; from 9 characters on it is two, e.g. "093005000" gives
        // "09:30". Inputs shorter than 3 characters throw StringIndexOutOfBoundsException.
        if (str.length() < 9) {
            return String.format("%s:%s", str.substring(0, 1), str.substring(1, 3));
        } else {
            return String.format("%s:%s", str.substring(0, 2), str.substring(2, 4));
        }
    }

    /**
     * Re-expresses a date string in another pattern by parsing with the source pattern and
     * formatting with the target; any empty argument or unparseable text gives null.
     */
    public static String formatDateStr(String dateStr, String sourcePattern,
                                       String targetPattern) {
        if (StringUtils.isEmpty(dateStr) || StringUtils.isEmpty(sourcePattern) || StringUtils.isEmpty(targetPattern)) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(sourcePattern);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            Log.v(TAG, e.getMessage());
            return null;
        }
        return format(date, targetPattern);
    }

    /**
     * Expects at least 8 characters in yyyyMMdd order and joins characters 4–5 and 6–7 with a
     * dash, so text ending in 0315 gives "03-15"; shorter input throws.
     */
    public static String getDate_M_D(String dateStr) {
        return String.format("%s-%s", dateStr.substring(4, 6), dateStr.substring(6, 8));
    }

    // 返回1个月前的日子
    public static String getAmonthAgo(Date date, String pattern) {
        // Same as the no-argument version but anchored on the given date; a null date makes
        // Calendar.setTime throw.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 月份在cal中为0~11 在Date中为1~12
        cal.add(Calendar.MONTH, -1);
        return format(cal.getTime(), pattern);
    }

    // 数字表示的date/time转成Date类型
    public static Date getDateFromNumber(long date, long time) {
        // Splits packed decimal numbers, reading the date as yyyyMMdd and the time as HHmmss. Time
        // 93005 yields hour 9, minute 30, second 5, and a date ending in 0315 yields month 3 and
        // day 15.
        long year = date / 10000;
        long month = (date % 10000) / 100;
        long day = date % 100;
        long hour = time / 10000;
        long min = (time % 10000) / 100;
        long second = time % 100;
        // The calendar starts from the current instant and only six fields are overwritten, so the
        // millisecond field keeps the current clock's value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, (int) year);
        // Calendar months are zero-based, hence the minus one. The default lenient calendar rolls
        // out-of-range values over, so month 13 becomes January of the following year rather than
        // an error.
        c.set(Calendar.MONTH, (int) month - 1);
        c.set(Calendar.DATE, (int) day);
        c.set(Calendar.HOUR_OF_DAY, (int) hour);
        c.set(Calendar.MINUTE, (int) min);
        c.set(Calendar.SECOND, (int) second);
        return c.getTime();
    }

    // 数字表示的date/time转成Date类型
    public static String getDateFromNumber(long date, long time,
                                           String pattern) {
        return format(getDateFromNumber(date, time), pattern);
    }

    // 日期oneDate，和currDate差别是否是1个月之内
    public static boolean isInOneMonth(String oneDate, String currDate) {
        // Both strings must be yyyyMMdd; if either fails to parse the result is false.
        Date one = parser(oneDate, "yyyyMMdd");
        if (null == one)
            return false;

        Date curr = parser(currDate, "yyyyMMdd");
        if (null == curr)
            return false;

        Calendar cal = Calendar.getInstance();
        cal.setTime(curr);
        // 月份在cal中为0~11 在Date中为1~12
        cal.add(Calendar.MONTH, -1);

        // True when oneDate is on or after currDate minus one month. There is no upper bound, so a
        // oneDate later than currDate also counts. With currDate ending 0315 the bound ends 0215:
        // 0215 gives true, 0214 gives false.
        int res = one.compareTo(cal.getTime());
        if (res >= 0) {
            return true;
        }
        return false;
    }

    // 日期oneDate，和currDate差别是否是1个月之内
    public static boolean isInOneMonth(Date oneDate, Date currDate) {
        // Same rule as the string overload but on full instants, so the time of day of both values
        // takes part in the comparison.
        if (null == oneDate || null == currDate)
            return false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(currDate);
        cal.add(Calendar.MONTH, -1);

        int res = oneDate.compareTo(cal.getTime());
        if (res >= 0) {
            return true;
        }
        return false;
    }

    // 今天，昨天，显示时间
    public static String getTimeAgoString(String dateStr, String pattern) {
        // Falls back to the original string when it cannot be parsed or when the long overload
        // yields an empty result, so a non-null input comes back as raw text rather than null.
        Date date = parser(dateStr, pattern);
        if (date == null) {
            return dateStr;
        }

        String res = getTimeAgoString(date.getTime(), pattern);
        if (StringUtils.isEmpty(res)) {
            return dateStr;
        }
        return res;
    }

    // 今天，昨天，显示时间
    public static String getTimeAgoString(final long timeMill,
                                          final String pattern) {
        // Works on a copy so the seconds-to-milliseconds correction does not reassign the final
        // parameter.
        long timeMill1 = timeMill;
        // 传过来的是秒
        if (timeMill1 < 31507200000L) {
            timeMill1 = timeMill1 * 1000;
        }

        final long currTime = System.currentTimeMillis();
        long timeSub = currTime - timeMill1;
        Log.v(TAG, "currTime->" + currTime + " timeMill->" + timeMill1
                + " timeSub->" + timeSub);

        // 今天
        Calendar calToday = Calendar.getInstance();
        // Midnight at the start of today in the default zone. Any timestamp at or after it,
        // including a future one, is labelled today with its HH:mm time.
        calToday.setTimeInMillis(System.currentTimeMillis());
        calToday.set(Calendar.HOUR_OF_DAY, 0);
        calToday.set(Calendar.MINUTE, 0);
        calToday.set(Calendar.SECOND, 0);
        calToday.set(Calendar.MILLISECOND, 0);
        if (timeMill1 >= calToday.getTimeInMillis()) {// 今天
            timeSub /= 3600000L;
            return "今天 " + format(timeMill1, "HH:mm");
        }// 今天

        // 昨天

        Calendar calYesterday = Calendar.getInstance();
        calYesterday.setTimeInMillis(System.currentTimeMillis());
        // Stepping back one DAY_OF_YEAR before zeroing the time lets Calendar roll over month and
        // year boundaries. On the first day of a year the bound becomes midnight of the last day
        // of the previous year.
        calYesterday.add(Calendar.DAY_OF_YEAR, -1);
        calYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calYesterday.set(Calendar.MINUTE, 0);
        calYesterday.set(Calendar.SECOND, 0);
        calYesterday.set(Calendar.MILLISECOND, 0);
        if (timeMill1 >= calYesterday.getTimeInMillis()) {// 昨天
            return "昨天 " + format(timeMill1, "HH:mm");
        }// 昨天

        // 去年

        Calendar mc = Calendar.getInstance();
        // Only reached for times before yesterday's midnight. The calendar year of the timestamp
        // is compared with the current year to choose between MM-dd HH:mm and a full yyyy-MM-dd
        // date without time.
        mc.setTimeInMillis(timeMill1);
        int year1 = mc.get(Calendar.YEAR);

        mc.setTimeInMillis(System.currentTimeMillis());
        int year2 = mc.get(Calendar.YEAR);

        if (year1 == year2) {// 本年
            return format(timeMill1, "MM-dd HH:mm");
        }// 本年

        return format(timeMill1, "yyyy-MM-dd");
    }

    /**
     * Non-positive values, including 0, map to null, which getStringDate turns into an empty
     * string.
     */
    public static Date getDateByMillis(long millis) {
        if (millis <= 0) {
            return null;
        } else {
            return new Date(millis);
        }
    }


    /**
     * 根据时间返回格式化24小时：mm
     *
     * @return
     */
    public static String getHM(Long refreshtime) {
        // A null Long fails when unboxed for format(long, String); that exception is caught here
        // and an empty string is returned. Second-based values are scaled as in that method.
        try {
            return DateUtils.format(refreshtime, "HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据Date返回格式化字符串
     *
     * @param date
     * @return
     */
    public static String getStringDate(Date date) {
        if (date == null) {
            return "";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return df.format(date);
        }
    }

    public static String getStringDateByMillis(long millis) {
        return getStringDate(getDateByMillis(millis));
    }

    /**
     * 日期-n日
     *
     * @param date
     * @param n
     */
    public static String getLastNDay(Date date, int n, String formate) {
        // With a null date the offset is ignored and today's date is formatted.
        if (date == null) {
            return format(new Date(), formate);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Relies on the lenient calendar: day 3 minus 5 gives day -2, which rolls back into the
        // previous month. A negative n moves forward instead.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - n);
        return format(c.getTime(), formate);
    }

    public static String getLastDay(Date date, String formate) {
        return getLastNDay(date, 1, formate);
    }


    /**
     * DAY天前的日期
     *
     * @param DAY
     * @return
     */
    public static Date previous(int DAY) {
        // Subtracts a fixed 24 hours per day from now, keeping the current time of day and
        // ignoring daylight-saving shifts; a negative DAY gives a future date. The product is
        // computed in long because 3600L comes first.
        return new Date((System.currentTimeMillis() - (3600L * 1000 * 24 * DAY)));
    }


    /**
     * 将Date对象转换成字符串
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, DATETIME_FORMAT_SECOND);
    }

    /**
     * 将Date对象转换成字符串
     *
     * @param date
     * @return
     */
    public static String formatDateTimeNoSec(Date date) {
        return formatDate(date, DATETIME_FORMAT);
    }

    public static String formatDateTimeHH(Date date) {
        return formatDate(date, DATETIMEFORMAT_HH);
    }

    /**
     * 获取最近修改时间
     *
     * @return
     */
    public static String getModifyTime() {
        Date date = new Date();
        // The English locale keeps the output independent of the device language. kk prints the
        // hour 1–24, so midnight appears as 24.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS", Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * 获取当天日期
     *
     * @return
     */
    public static String getTimeDD() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * 将Date对象转换成字符串
     *
     * @param date
     * @return
     */
    public static String formatDateTimeDD(Date date) {
        return formatDate(date, DATETIMEFORMAT);
    }

    /**
     * 将Date对象转成yyyyMMddHHmmss字符串
     *
     * @param date
     * @return
     */
    public static String formatDateToString(Date date) {
        return formatDate(date, DATE_TIME_FORMAT);
    }

    /**
     * 将long类型时间转成yyyy-MM-dd HH:mm字符串
     *
     * @param millis
     * @return
     */
    public static String formatDateTime(long millis) {
        return formatDate(millis, DATETIME_FORMAT);
    }

    /**
     * 将long类型时间转成yyyy-MM-dd HH:mm:ss字符串
     *
     * @param millis
     * @return
     */
    public static String formatDateTimeS(long millis) {
        return formatDate(millis, DATETIME_FORMAT_SECOND);
    }

    /**
     * 将Date对象转成yyyy-MM-dd字符串
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return formatDate(date, DATE_FORMAT);
    }

    /**
     * 将Date对象转成yyyy-MM字符串
     *
     * @param date
     * @return
     */
    public static String formatDateMonth(Date date) {
        return formatDate(date, DATE_FORMAT_MONTH);
    }

    /**
     * 将Date转换成"yyyy-MM-dd"/"yyyy-MM-dd HH:mm"格式字符串
     *
     * @param date   Date对象
     * @param format yyyy-MM-dd/yyyy-MM-dd HH:mm
     * @return
     */
    public static String formatDate(Date date, String format) {
        // Unlike format(Date, String) there is no null check, so a null date or pattern throws
        // instead of returning null. The Date wrappers above route here.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 将long类型的时间按"yyyy-MM-dd"/"yyyy-MM-dd HH:mm"格式转成字符串
     *
     * @param millis
     * @param format
     * @return
     */
    public static String formatDate(long millis, String format) {
        // SimpleDateFormat accepts a Number as epoch milliseconds. Unlike format(long, String),
        // this overload applies no seconds correction, so a seconds value prints a time in early
        // 1970.
        return new SimpleDateFormat(format).format(Long.valueOf(millis));
    }

    /**
     * 将yyyy-MM-dd 格式字符串转成Date
     *
     * @param str
     * @return
     */
    public static Date parseDate(String str) {
        // Any exception, including one from a null string, yields null rather than a
        // ParseException.
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将Date转换成yyyy-MM-dd格式并解析成为当天开始的Date
     *
     * @param date 某天内的Date
     * @return date 当天00:00的Date
     */
    public static Date parseDateBegin(Date date) {
        try {
            // Round-trips through yyyy-MM-dd text, which drops the time of day, then parses with
            // DATETIME_FORMAT at 00:00; any failure gives null.
            return parseDateTime(formatDate(date) + " 00:00");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将Date转换成yyyy-MM-dd格式并解析成为当天结束的Date
     *
     * @param date 某天内的Date
     * @return date 当天23:59的Date
     */
    public static Date parseDateEnd(Date date) {
        try {
            // The end bound is 23:59 with zero seconds, so instants during the last minute of the
            // day are later than the returned value.
            return parseDateTime(formatDate(date) + " 23:59");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将Date对象转换成字符串
     *
     * @param date
     * @return
     */
    public static String formatDateToStringHMS(Date date) {
        return new SimpleDateFormat(DATETIME_FORMAT_SECOND).format(date);
    }


    /**
     * 将yyyy-MM-dd格式字符串转成Date
     *
     * @param cdate
     * @return
     */
    public static Date paraseStringToDate(String cdate) throws ParseException {
        return parse(DATE_FORMAT, cdate);
    }

    public static Date parseDateTime(String cdate) throws ParseException {
        return parse(DATETIME_FORMAT, cdate);
    }

    public static Date parseStringToDateHMS(String cdate) throws ParseException {
        return parse(DATETIME_FORMAT_SECOND, cdate);
    }

    /**
     * @param cdate
     * @return
     * @throws ParseException
     */
    public static Date parseStringToDateTHMS(String cdate) throws ParseException {
        return parse(DATETIME_FORMAT_T_SECOND, cdate);
    }

    /**
     * 按format格式将比如"yyyy-MM-dd"/"yyyy-MM-dd HH:mm"格式字符串转成Date
     *
     * @param format
     * @param cdate
     * @return
     */
    public static Date parse(String format, String cdate) throws ParseException {
        // Unlike parser, this propagates ParseException to the caller instead of returning null.
        return new SimpleDateFormat(format).parse(cdate);
    }

    /**
     * 将Date对象转换成字符串
     *
     * @param date
     * @return
     */
    public static String formatDateTimePullRefresh(Date date) {
        return formatDate(date, DATETIME_FORMAT_PULL_REFRSH);
    }


    /**
     * @param dateStr
     * @param pattern
     * @return
     */
    public static boolean isToday(String dateStr, String pattern) {
        // Parses with the given pattern in the default time zone, then isToday judges the day in
        // Asia/Shanghai.
        Date date = parser(dateStr, pattern);
        if (null == date)
            return false;
        return isToday(date);
    }

    public static boolean isToday(Date date) {
        // Both calendars use Asia/Shanghai regardless of the device zone. The date counts as today
        // when year, month and day of month all match; a null date throws in setTime.
        Calendar date2 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        date2.setTime(date);

        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        if (today.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
                && today.get(Calendar.DATE) == date2.get(Calendar.DATE)) {
            return true;
        }
        return false;
    }


    /**
     * @param date
     * @return 0: 不是本年，1: 本年，2: 今天
     */
    private static int isCurYearOrToday(Date date) {
        // Returns 2 for the current day, 1 for another day in the current year and 0 for another
        // year, all judged in Asia/Shanghai.
        Calendar date1 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        date1.setTime(date);

        Calendar date2 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        if (date2.get(Calendar.YEAR) == date1.get(Calendar.YEAR)) {// 本年
            if (date2.get(Calendar.MONTH) == date1.get(Calendar.MONTH)
                    && date2.get(Calendar.DATE) == date1.get(Calendar.DATE)) {
                return 2;
            } else {
                return 1;
            }
        }// 本年
        return 0;
    }


    public static String getStringFormat(long date) {
        try {
            // 防止date是秒
            if (date < 31507200000L) {
                // Same seconds correction as format(long, String), applied before classification.
                date = date * 1000;
            }
            Date mDate = new Date(date);
            // Type 1 gives month-day text, type 2 gives the today label plus HH:mm, and type 0
            // falls through to the full year-month-day form. Any exception yields an empty string.
            int type = isCurYearOrToday(mDate);

            if (type == 1) {
                return format(mDate, DATE_MM_DD);
            } else if (type == 2) {
                return "今天 " + format(mDate, DATE_FORMAT_HOUR_SECOND);
            }
            return format(mDate, DATE_YY_MM_DD);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 一个时间戳 是不是 在36个小时之内
     *
     * @return
     */
    public static boolean getIsIn36Hours(long oneTime) {
        // 防止mTime是秒
        if (oneTime < 31507200000L) {
            oneTime = oneTime * 1000;
        }
        // 36 * 3600000 is 129,600,000 ms and fits in an int. A timestamp in the future gives a
        // negative difference and so also counts as within 36 hours.
        long time36 = 36 * 3600000;
        if (System.currentTimeMillis() - oneTime < time36) {
            return true;
        }
        return false;
    }


    // 资讯列表的时间提示
    public static String getNewsTimeFormat(long timeMill) {
        // 传过来的是秒
        if (timeMill < 31507200000L) {
            timeMill = timeMill * 1000;
        }

        final long currTime = System.currentTimeMillis();

        // Only two outcomes: at or after today's midnight gives HH:mm, and anything earlier, even
        // from another year, gives MM/dd.
        Calendar calToday = Calendar.getInstance();
        calToday.setTimeInMillis(System.currentTimeMillis());
        calToday.set(Calendar.HOUR_OF_DAY, 0);
        calToday.set(Calendar.MINUTE, 0);
        calToday.set(Calendar.SECOND, 0);
        calToday.set(Calendar.MILLISECOND, 0);
        if (timeMill >= calToday.getTimeInMillis()) {// 今天
            return format(timeMill, "HH:mm");
        }// 今天

        return format(timeMill, "MM/dd");
    }

    public static String getNewsTimeFormat(String dateStr, String pattern) {
        // Same fallback as the string overload of getTimeAgoString: unparseable input is returned
        // unchanged.
        Date date = parser(dateStr, pattern);
        if (date == null) {
            return dateStr;
        }

        String res = getNewsTimeFormat(date.getTime());
        if (StringUtils.isEmpty(res)) {
            return dateStr;
        }
        return res;
    }


    // 刚刚，几分钟前，几小时前，昨天，显示时间
    public static String getNewsUniteTimeFormat(long timeMill) {
        // 传过来的是秒
        if (timeMill < 31507200000L) {
            timeMill = timeMill * 1000;
        }

        final long currTime = System.currentTimeMillis();
        long timeSub = currTime - timeMill;
        Log.v(TAG, "currTime->" + currTime + " timeMill->" + timeMill
                + " timeSub->" + timeSub);

        // A full 24 hours or more ago goes to the calendar-based labels. Anything under 24 hours
        // gets a relative label, even when the time falls on yesterday's date.
        if (timeSub >= 24 * 60 * 60 * 1000) {
            Calendar calYesterday = Calendar.getInstance();
            calYesterday.setTimeInMillis(System.currentTimeMillis());
            calYesterday.add(Calendar.DAY_OF_YEAR, -1);
            calYesterday.set(Calendar.HOUR_OF_DAY, 0);
            calYesterday.set(Calendar.MINUTE, 0);
            calYesterday.set(Calendar.SECOND, 0);
            calYesterday.set(Calendar.MILLISECOND, 0);
            // Yesterday's midnight is computed as in getTimeAgoString. Something 25 hours ago that
            // still falls on yesterday's date is shown as yesterday with its time.
            if (timeMill >= calYesterday.getTimeInMillis()) {// 昨天
                return "昨天 " + format(timeMill, "HH:mm");
            }// 昨天
            Calendar mc = Calendar.getInstance();
            mc.setTimeInMillis(timeMill);
            int year1 = mc.get(Calendar.YEAR);

            mc.setTimeInMillis(System.currentTimeMillis());
            int year2 = mc.get(Calendar.YEAR);

            if (year1 == year2) {// 本年
                return format(timeMill, "MM-dd HH:mm");// MM-dd HH:mm
            }// 本年
            return format(timeMill, "yyyy-MM-dd HH:mm");// yyyy-MM-dd HH:mm
        } else if (timeSub < 0) {
            // A future timestamp is shown as just now rather than as a negative count.
            return "刚刚";
        } else {
            final int min = 60 * 1000;
            final int hour = 60 * min;
            String timeAgo = null;
            // Integer division floors the counts: 330,000 ms ago gives 5 minutes, and 3 h 59 min
            // ago gives 3 hours.
            if (timeSub < min) {
                timeAgo = "刚刚";
            } else if (timeSub < hour) {
                timeAgo = (timeSub / (min)) + "分钟前";
            } else {
                timeAgo = (timeSub / (hour)) + "小时前";
            }
            return timeAgo;
        }
    }


    // 资讯列表的时间提示
    public static String getNewsUniteTimeFormat(String dateStr, String pattern) {
        // Unparseable input is returned as given; parsed dates follow the long overload.
        Date date = parser(dateStr, pattern);
        if (date == null) {
            return dateStr;
        }

        String res = getNewsUniteTimeFormat(date.getTime());
        if (StringUtils.isEmpty(res)) {
            return dateStr;
        }
        return res;
    }

    // 日期字符串显示为今天，昨天或日期
    public static String formatDate(final String daloy, String pattern) {
        String date = daloy;
        // 截取年月日
        if (!TextUtils.isEmpty(date) && date.length() >= 10) {
            // Keeps only the first 10 characters, so a yyyy-MM-dd HH:mm:ss string becomes its date
            // part; shorter text is left as is.
            date = date.substring(0, 10);
        }

        // Today and yesterday are detected by comparing formatted text. The pattern must therefore
        // render dates exactly as the truncated input looks for these labels to appear.
        if (format(new Date(), pattern).equals(date)) {
            return "今天";
        }

        Date date1 = null;
        try {
            // A failed parse is caught and leads to returning the truncated text below.
            date1 = parse(pattern, date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (date1 == null) {
            return date;
        }

        // 昨天
        Calendar calYesterday = Calendar.getInstance();
        calYesterday.setTimeInMillis(System.currentTimeMillis());
        calYesterday.add(Calendar.DAY_OF_YEAR, -1);

        if (format(calYesterday.getTime(), pattern).equals(date)) {
            return "昨天";
        }

        long timeMill = date1.getTime();
        // 去年
        Calendar mc = Calendar.getInstance();
        mc.setTimeInMillis(timeMill);
        int year1 = mc.get(Calendar.YEAR);

        mc.setTimeInMillis(System.currentTimeMillis());
        int year2 = mc.get(Calendar.YEAR);

        // Dates in the current year print as MM-dd, and dates in any other year as yyyy-MM-dd,
        // both without time.
        if (year1 == year2) {// 本年
            return format(timeMill, "MM-dd");
        }// 本年

        return format(timeMill, "yyyy-MM-dd");
    }


}
