/*
 * Checks TimeUtil's conversions between "yyyy-MM-dd HH:mm:ss" text and milliseconds, its date
 * formatting and same-day comparison, and the TYPES table of bar lengths in minutes.
 */
package com.talrinex.futures.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void barTimesRoundTripThroughMilliseconds() {
        long millis = TimeUtil.dateToLong("2019-01-02 09:05:00");
        assertEquals("2019-01-02 09:05:00", TimeUtil.getLongToDateStr(millis));
        // a quote 4:30 after the bar start lies within a 5 minute bar
        long quote = TimeUtil.dateToLong("2019-01-02 09:09:30");
        // 09:09:30 - 09:05:00 = 270000 ms, which is within TYPES[2] minutes × 60000 ms.
        assertTrue(quote - millis <= TimeUtil.TYPES[2] * 60000L);
        // A time without seconds parses to the same instant.
        assertEquals(millis, TimeUtil.dateToLong("2019-01-02 09:05"));
        // Unparseable text yields 0 instead of throwing.
        assertEquals(0, TimeUtil.dateToLong("not a time"));
    }

    @Test
    public void formatsAndDayComparison() {
        assertEquals("01-02 09:05", TimeUtil.stringToDate("2019-01-02 09:05:00", "MM-dd HH:mm"));
        // When the input cannot be parsed, it comes back unchanged.
        assertEquals("bad", TimeUtil.stringToDate("bad", "MM-dd"));
        // Only the date parts are compared, so a bare date matches any time that day. One second
        // across midnight gives different days.
        assertTrue(TimeUtil.isSameDate("2019-01-02", "2019-01-02 23:59:59"));
        assertFalse(TimeUtil.isSameDate("2019-01-02 23:59:59", "2019-01-03 00:00:00"));
        // Mode 0 keeps only the date; mode 1 keeps the date and minutes.
        assertEquals("2019-01-02", TimeUtil.getShortDate("2019-01-02 09:05:00", 0));
        assertEquals("2019-01-02 09:05", TimeUtil.getShortDate("2019-01-02 09:05:00", 1));
    }

    @Test
    public void everyChartTabHasItsOwnBarLength() {
        // one entry per tab (minute chart, 1, 5, 15, 30 minutes, hour, day, week, month), all
        // different, since the tabs are matched by value
        assertEquals(9, TimeUtil.TYPES.length);
        for (int i = 0; i < TimeUtil.TYPES.length; i++) {
            for (int j = i + 1; j < TimeUtil.TYPES.length; j++) {
                assertTrue(TimeUtil.TYPES[i] != TimeUtil.TYPES[j]);
            }
        }
        // 1440 minutes = 24 × 60, one day's bar.
        assertEquals(1440, TimeUtil.TYPES[6]);
    }
}
