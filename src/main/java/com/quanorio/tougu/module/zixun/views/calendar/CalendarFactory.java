/*
 * Builds a fixed 42-cell, six-week grid of day beans for a month and caches each grid in a static
 * map keyed by year and month. Leading and trailing cells are filled from the neighbouring months
 * by giving Calendar out-of-range days, which it rolls over into the adjacent month.
 */
package com.quanorio.tougu.module.zixun.views.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarFactory {

    /**
     * Entries are removed only when their value is null, so every month built stays cached for the
     * life of the class.
     */
    private static HashMap<String, List<CalendarBean>> cache = new HashMap<String, List<CalendarBean>>();

    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        String key = "" + year + month;
        if (cache.containsKey(key)) {
            List<CalendarBean> list = cache.get(key);
            if (list != null) {
                // The cached list instance itself is returned, so changes a caller makes to it
                // show up in later calls for the same month.
                return list;
            } else {
                cache.remove(key);
            }
        }

        List<CalendarBean> monthOfDayList = new ArrayList<CalendarBean>();
        // The list is cached before it is filled; it is complete by the time this method returns.
        cache.put(key, monthOfDayList);
        int dayOfWeek = CalendarUtil.getDayOfWeek(year, month, 1); // 计算星期
        int dayOfMonth = CalendarUtil.getDayOfMonth(year, month); // 计算月天数
        // 计算上个月剩余天数
        int lastMonthRemainDays = dayOfWeek - 1;
        for (int last = lastMonthRemainDays; last > 0; last--) {
            CalendarBean calendarBean = geCalendarBean(year, month, 1 - last);
            calendarBean.monthFlag = -1; // 标记为上个月
            monthOfDayList.add(calendarBean);
        }

        for (int current = 0; current < dayOfMonth; current++) {
            CalendarBean calendarBean = geCalendarBean(year, month, 1 + current);
            monthOfDayList.add(calendarBean);
        }
        // 剩余高度 获取下个月天数
        int nextMonthNeedDays = 42 - lastMonthRemainDays - dayOfMonth;
        for (int nextMonth = 0; nextMonth < nextMonthNeedDays; nextMonth++) {
            CalendarBean calendarBean = geCalendarBean(year, month, dayOfMonth + nextMonth + 1);
            calendarBean.monthFlag = 1; // 标记为下个月
            monthOfDayList.add(calendarBean);
        }

        return monthOfDayList;

    }

    public static CalendarBean geCalendarBean(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1 here and + 1 below; the default lenient
        // Calendar normalises day values outside the month.
        cal.set(year, month - 1, day);
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH) + 1;
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        CalendarBean calendarBean = new CalendarBean(mYear, mMonth, mDay);
        calendarBean.week = CalendarUtil.getDayOfWeek(mYear, mMonth, mDay);
        // The first element becomes chinaMonth and the second chinaDay.
        String[] chinaDate = ChinaDate.getChinaDate(mYear, mMonth, mDay);
        calendarBean.chinaMonth = chinaDate[0];
        calendarBean.chinaDay = chinaDate[1];
        return calendarBean;
    }

    public static void main(String[] args) {
    }
}
