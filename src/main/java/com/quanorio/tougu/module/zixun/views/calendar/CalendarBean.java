package com.quanorio.tougu.module.zixun.views.calendar;

/**
 * One day cell of the calendars: the date (month 1-based), its day of the week (1 Sunday ... 7
 * Saturday), whether it belongs to the month before (-1), the month shown (0) or the month after
 * (1), and its date in the Chinese calendar.
 */
public class CalendarBean {
    public int year;
    public int month;
    public int day;
    public int week;
    public int monthFlag;
    public String chinaMonth;
    public String chinaDay;

    public CalendarBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
