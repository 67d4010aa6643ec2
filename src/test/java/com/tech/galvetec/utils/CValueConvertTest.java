/*
 * Checks slash-separated date-times turning into dashed ones, and text that cannot be read turning
 * into an empty string.
 */
package com.tech.galvetec.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CValueConvertTest {
    @Test
    public void historyDatesTurnIntoDashedDateTimesAndBadOnesIntoEmpty() {
        assertEquals("2016-03-07 09:05:01", CValueConvert.convertToFormatDateTimeEnHis("2016/03/07 09:05:01"));
        assertEquals("", CValueConvert.convertToFormatDateTimeEnHis("not a date"));
    }
}
