package com.quanorio.tougu.utils.next;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    public static final DecimalFormat df0 = new DecimalFormat("0");
    public static final DecimalFormat df2 = new DecimalFormat("0.00");

    /** The number rounded half up to the given decimals, which are always shown: 1.5, 2 gives "1.50". */
    public static String formatDoubleToStr(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** A number given as text, formatted as formatDoubleToStr does; text that is no number is "--". */
    public static String formatNumberStr(String value, int decimals) {
        try {
            return formatDoubleToStr(Double.parseDouble(value.trim()), decimals);
        } catch (Exception e) {
            return "--";
        }
    }

    /** Rounds to two decimals. */
    public static float format(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** a / b to ten decimals. */
    public static double divide(double a, double b) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
