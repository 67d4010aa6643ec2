/*
 * Pins the quote screens' number texts and colours by calling static formatters on AppInfo and
 * NumberUtils with fixed inputs and comparing exact strings or colour constants. The tests share
 * no state.
 */
package com.quanorio.tougu.utils;

import static org.junit.Assert.assertEquals;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.utils.next.NumberUtils;

import org.junit.Test;

/** The number texts and up/down colours of the quote screens. */
public class QuoteFormatTest {

    @Test
    public void pricesChangesAndPercentages() {
        // A zero price is expected as "--" rather than "0.00", so an empty quote never reads as a
        // real price.
        assertEquals("--", AppInfo.PriceDoubleToString(0, 2));
        assertEquals("12.346", AppInfo.PriceDoubleToString(12.3456, 3));
        assertEquals("+0.12", AppInfo.DiffDoubleToString(0.123, 2));
        assertEquals("-0.12", AppInfo.DiffDoubleToString(-0.123, 2));
        // 0.001 rounds to 0.00 at two places, and the expected text then carries no sign.
        assertEquals("0.00", AppInfo.DiffDoubleToString(0.001, 2));
        assertEquals("+1.23%", AppInfo.getPercentage(1.234f));
        assertEquals("-0.50%", AppInfo.getStopPercentage(-0.5, 10));
        // 123456789 / 100000000 = 1.2345… gives "1.23亿" at two places, and 123456 / 10000 =
        // 12.3456 gives "12.35万". 9999 is below the 万 unit and keeps its plain digits.
        assertEquals("1.23亿", AppInfo.doubleToStringAmo_Ex(123456789));
        assertEquals("12.35万", AppInfo.doubleToStringAmo_Ex(123456));
        assertEquals("9999", AppInfo.doubleToStringAmo_Ex(9999));
        // The expected "1.50" for 1.495 means the rounding goes up at the half.
        assertEquals("1.50", NumberUtils.formatDoubleToStr(1.495, 2));
        assertEquals("--", NumberUtils.formatNumberStr("x", 2));
    }

    @Test
    public void exactlyOneHundredMillionIsOneYi() {
        // Boundary case: exactly 100000000 must already switch to the 亿 unit.
        assertEquals("1.00亿", AppInfo.doubleToStringAmo_Ex(100000000));
    }

    @Test
    public void colourFollowsTheSignOfTheChange() {
        // A positive change is red and a negative one green, and the sign is read from a percent
        // text too; a "--" text gets gray.
        assertEquals(AppInfo.MYCOLOR_RED, AppInfo.getUpDownColor(0.01));
        assertEquals(AppInfo.MYCOLOR_GREEN, AppInfo.getUpDownColor("-1.20%"));
        assertEquals(AppInfo.MYCOLOR_GRAY, AppInfo.getUpDownColor("--"));
        // For a zero change, getUpDownColor1 gives black and getUpDownImage gives the gray image.
        assertEquals(AppInfo.MYCOLOR_BLACK, AppInfo.getUpDownColor1(0));
        assertEquals(AppInfo.IMAGE_GRAY, AppInfo.getUpDownImage(0));
    }
}
