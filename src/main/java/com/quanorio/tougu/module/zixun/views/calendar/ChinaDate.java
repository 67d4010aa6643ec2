package com.quanorio.tougu.module.zixun.views.calendar;

import android.os.Build;

import java.util.Calendar;

/**
 * The Chinese (lunar) calendar date of a day, as the month name and the day name (for example
 * "正月", "初一"), worked out by the platform's Chinese calendar.
 */
public class ChinaDate {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** {month name, day name} of the date (month 1-based); empty names where the platform has no Chinese calendar. */
    public static String[] getChinaDate(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new String[]{"", ""};
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(cal.getTime());
        int lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH);
        boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        return new String[]{(leap ? "闰" : "") + MONTHS[lunarMonth], dayName(lunarDay)};
    }

    /** 1 初一, 10 初十, 11 十一, 20 二十, 21 廿一, 30 三十. */
    static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return TENS[day / 10] + UNITS[day % 10 - 1];
    }
}
