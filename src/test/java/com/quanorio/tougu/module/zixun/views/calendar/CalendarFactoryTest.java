/*
 * Checks three things: CalendarFactory's month grid, CalendarUtil's month lengths and weekdays,
 * and the lunar month and day names set on each CalendarBean. The grid is six Sunday-first weeks
 * of 42 cells, with monthFlag -1, 0 and 1 marking the previous, shown and next month.
 */
package com.quanorio.tougu.module.zixun.views.calendar;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The month grid of the news calendars and the day arithmetic it rests on. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFactoryTest {

    @Test
    public void monthGridHasSixWeeksStartingOnSundayWithTheNeighbouringMonthsMarked() {
        // 1 February 2024 is a Thursday: four January days lead, March fills the rest.
        List<CalendarBean> grid = CalendarFactory.getMonthOfDayList(2024, 2);
        // Six weeks of seven days.
        assertEquals(42, grid.size());
        CalendarBean first = grid.get(0);
        assertEquals("2024-1-28", first.toString());
        assertEquals(-1, first.monthFlag);
        // Weekdays count from 1 for Sunday, the numbering java.util.Calendar uses.
        assertEquals(1, first.week);
        // Cells 0 to 3 hold 28 to 31 January, so 1 February is cell 4 and 29 February is cell 4 +
        // 28 = 32.
        CalendarBean firstOfMonth = grid.get(4);
        assertEquals("2024-2-1", firstOfMonth.toString());
        assertEquals(0, firstOfMonth.monthFlag);
        assertEquals("2024-2-29", grid.get(32).toString());
        CalendarBean last = grid.get(41);
        // After cell 32, nine March days fill cells 33 to 41.
        assertEquals("2024-3-9", last.toString());
        assertEquals(1, last.monthFlag);
    }

    @Test
    public void monthLengthsAndWeekdaysFollowTheGregorianCalendar() {
        assertEquals(29, CalendarUtil.getDayOfMonth(2024, 2));
        // 2100 is divisible by 100 but not by 400, so February has no leap day.
        assertEquals(28, CalendarUtil.getDayOfMonth(2100, 2));
        assertEquals(31, CalendarUtil.getDayOfMonth(2023, 12));
        // 1 January 2024 is a Monday, giving 2; 30 December 2023 is a Saturday, giving 7.
        assertEquals(2, CalendarUtil.getDayOfWeek(2024, 1, 1));
        assertEquals(7, CalendarUtil.getDayOfWeek(2023, 12, 30));
    }

    @Test
    public void daysCarryTheirChineseCalendarDate() {
        // 10 February 2024 is the first day of the lunar year, and the day before it is the
        // thirtieth of the twelfth month.
        CalendarBean newYear = CalendarFactory.geCalendarBean(2024, 2, 10);
        assertEquals("正月", newYear.chinaMonth);
        assertEquals("初一", newYear.chinaDay);
        CalendarBean eve = CalendarFactory.geCalendarBean(2024, 2, 9);
        assertEquals("腊月", eve.chinaMonth);
        assertEquals("三十", eve.chinaDay);
        assertEquals("廿一", ChinaDate.dayName(21));
        assertEquals("十五", ChinaDate.dayName(15));
    }
}
