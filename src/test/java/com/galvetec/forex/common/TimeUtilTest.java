/*
 * Checks the TimeUtil helpers used for K-line axis labels, date pickers and chart periods. Short
 * labels show the date for index 0 and the time after that. Picker strings are read back to the
 * minute, and empty or null text reads as zero. TYPES holds the period of each chart button in
 * minutes.
 */
package com.galvetec.forex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void klineLabelsShowTheDateOnceAndThenTheTime() {
        String first = TimeUtil.getShortDate("2017-03-01 10:15:00", 0);
        assertEquals("03-01", first);
        assertEquals("10:30", TimeUtil.getShortDate("2017-03-01 10:30:00", 1));
        // isSameDate compares the short "03-01" label with a full timestamp, so any time on that
        // day matches and the next midnight does not.
        assertTrue(TimeUtil.isSameDate(first, "2017-03-01 23:59:00"));
        assertFalse(TimeUtil.isSameDate(first, "2017-03-02 00:00:00"));
        // daily bars carry only a date
        assertEquals("03-02", TimeUtil.getShortDate("2017-03-02", 0));
        // Text that cannot be read as a date comes back unchanged.
        assertEquals("garbage", TimeUtil.getShortDate("garbage", 0));
    }

    @Test
    public void pickerTimesRoundTripAndBadTextGivesZero() {
        long now = System.currentTimeMillis();
        long minute = now - now % 60000L;
        // The formatted string drops the seconds, so the round trip lands on the start of the
        // current minute.
        assertEquals(minute, TimeUtil.dateToLong(TimeUtil.getLongToDateStr(now)));
        // Seconds are optional when parsing; both forms give the same milliseconds.
        assertEquals(TimeUtil.dateToLong("2017-03-01 10:15"), TimeUtil.dateToLong("2017-03-01 10:15:00"));
        assertEquals(0, TimeUtil.dateToLong(""));
        assertEquals(0, TimeUtil.dateToLong(null));
        assertEquals(TimeUtil.getCurrentYear() + 1, TimeUtil.getEndYear());
        assertEquals("2017-03-01 10:15:00",
                TimeUtil.formatData(TimeUtil.dateToLong("2017-03-01 10:15:00") / 1000));
    }

    @Test
    public void oneKlinePeriodPerChartButtonInMinutes() {
        assertEquals(9, TimeUtil.TYPES.length);
        assertEquals(1, TimeUtil.TYPES[0]);
        assertEquals(60, TimeUtil.TYPES[4]);
        // Index 4 is one hour and index 6 one day, in minutes.
        assertEquals(24 * 60, TimeUtil.TYPES[6]);
    }
}
