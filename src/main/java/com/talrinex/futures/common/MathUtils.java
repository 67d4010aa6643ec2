package com.talrinex.futures.common;

import java.math.BigDecimal;

/**
 * Rounding of prices and changes for display.
 */
public class MathUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(1.005, 2) is 1.01. NaN and the
     * infinities come back unchanged.
     */
    public static float round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
