package com.quanorio.tougu.module.zixun.views.calendar;

import java.util.Calendar;

/**
 * Date arithmetic of the calendars; months are 1-based.
 */
public class CalendarUtil {

    /** The day of the week of a date: 1 Sunday ... 7 Saturday (as Calendar.DAY_OF_WEEK). */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /** The number of days of a month. */
    public static int getDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
