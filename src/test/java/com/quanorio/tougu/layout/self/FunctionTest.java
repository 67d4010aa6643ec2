package com.quanorio.tougu.layout.self;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The minute-chart screens show changes and rates through FormatFloat: always the given number of
 * decimals, rounded.
 */
public class FunctionTest {

    @Test
    public void formatsWithTheGivenDecimals() {
        assertEquals("1.50", Function.FormatFloat(1.5f, 2));
        assertEquals("-0.1235", Function.FormatFloat(-0.12346f, 4));
        assertEquals("3", Function.FormatFloat(2.6f, 0));
    }
}
