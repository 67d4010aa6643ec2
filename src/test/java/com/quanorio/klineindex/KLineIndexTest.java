/*
 * Checks each K-line index class against values worked out by hand on two to four bars. The
 * expected numbers match EMAs seeded with the first close, KDJ smoothing by thirds from 50, and
 * RSI smoothed over six bars. They also match Bollinger bands with a population deviation, and
 * zero where a formula would divide by zero.
 */
package com.quanorio.klineindex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The indexes against values worked out by hand from their formulas. */
public class KLineIndexTest {

    private static final float E = 1e-3f;

    @Test
    public void macdWithGivenAndStandardPeriods() {
        MACD m = new MACD(new float[]{10, 11, 12}, 2, 3, 2);
        // EMA2 of 10, 11, 12 is 10.6667 then 11.5556, and EMA3 is 10.5 then 11.25, so dif is
        // 0.30556; dea over 2 goes 0, 0.1111, 0.24074, and macd is twice dif minus dea.
        assertEquals(0.30556f, m.dif[2], E);
        assertEquals(0.24074f, m.dea[2], E);
        assertEquals(0.12963f, m.macd[2], E);
        // 12/26/9: EMA12 - EMA26 of 10, 11 is 10.153846 - 10.074074
        assertEquals(0.079772f, new MACD(new float[]{10, 11}).dif[1], 1e-5f);
    }

    @Test
    public void kdjStartsFromFiftyAndFollowsTheRsv() {
        KDJ k = new KDJ(new float[]{10, 12}, new float[]{8, 9}, new float[]{9, 11});
        assertEquals(50f, k.k[0], E);
        // RSV at bar 1 is (11 - 8) / (12 - 8) = 75, so K = 2/3 × 50 + 1/3 × 75 = 58.33, D = 2/3 ×
        // 50 + 1/3 × 58.33 = 52.78 and J = 3K - 2D = 69.44.
        assertEquals(58.3333f, k.k[1], E);
        assertEquals(52.7778f, k.d[1], E);
        assertEquals(69.4444f, k.j[1], E);
    }

    @Test
    public void rsiIsZeroBeforeAnyMoveAndHundredAfterOnlyRises() {
        RSI r = new RSI(new float[]{10, 11, 10.5f});
        assertEquals(0f, r.rsi1[0], E);
        assertEquals(100f, r.rsi1[1], E);
        // Smoothed over six bars, the rise average is 5/36 and the move average 8/36 after the 0.5
        // fall, giving 62.5.
        assertEquals(62.5f, r.rsi1[2], E);
    }

    @Test
    public void bollBandsAreTwoDeviationsAroundTheAverage() {
        BOLL b = new BOLL(new float[]{1, 2, 3});
        assertEquals(2f, b.mid[2], E);
        // The deviation of 1, 2, 3 over n is √(2/3) ≈ 0.8165, so the bands sit 1.633 from the mean
        // of 2.
        assertEquals(3.63299f, b.upper[2], E);
        assertEquals(0.36701f, b.lower[2], E);
    }

    @Test
    public void wrAndVrOnRisingFallingAndFlatBars() {
        WR w = new WR(new float[]{10, 12}, new float[]{8, 9}, new float[]{9, 11});
        // (highest 12 - close 11) / (12 - lowest 8) × 100 = 25; a flat bar whose range is zero
        // gives 0.
        assertEquals(25f, w.wr1[1], E);
        assertEquals(0f, new WR(new float[]{5}, new float[]{5}, new float[]{5}).wr1[0], E);
        VR v = new VR(new float[]{10, 11, 10, 10}, new float[]{100, 200, 300, 400});
        // Counting the first bar as flat, rising volume is 200, falling 300 and flat 100 + 400, so
        // (200 + 250) / (300 + 250) × 100 = 81.82.
        assertEquals(81.8182f, v.vr[3], E);
        // No falling or flat volume leaves a zero divisor, which gives 0.
        assertEquals(0f, new VR(new float[]{1, 2}, new float[]{0, 5}).vr[1], E);
    }
}
