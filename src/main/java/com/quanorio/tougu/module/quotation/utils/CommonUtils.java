/*
 * Static formatting helpers for quote screens. They scale numbers into 万 or 亿 units with a chosen
 * number of decimals, and turn packed integer times and dates into text. They also pick a color by
 * comparing a value with a reference, and build an integer stock id from a market code and a stock
 * code. The four shared DecimalFormat instances use the default HALF_EVEN rounding.
 */
package com.quanorio.tougu.module.quotation.utils;

import android.text.TextUtils;

import com.renroren.jrjsdkdemo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CommonUtils {


    private final static DecimalFormat df2 = new DecimalFormat("0.00");
    private final static DecimalFormat df3 = new DecimalFormat("0.000");
    private final static DecimalFormat df1 = new DecimalFormat("0.0");
    private final static DecimalFormat df0 = new DecimalFormat("0");

    /**
     * @param volume double数值
     * @param flag   格式化标示  0:默认整数 1:保留1位小数  2:保留2位小数
     */
    public static String cashDoubleToStringVol(double volume, int flag) {
        DecimalFormat useDf;
        //设置保留小数位数
        if (flag == 0) {
            useDf = df0;
        } else if (flag == 1) {
            useDf = df1;
        } else if (flag == 2) {
            useDf = df2;
        } else {
            // Any flag other than 0, 1 or 2 falls back to three decimals.
            useDf = df3;
        }

        if (volume >= 100000000 || volume <= -100000000) {
            return useDf.format(volume / 100000000) + "亿";
        } else if (volume >= 100000 || volume <= -100000) {
            return useDf.format(volume / 10000) + "万";
        } else {
            return useDf.format(volume);
        }
    }

    /**
     * @param volume double数值
     * @param flag   格式化标示  0:默认整数 1:保留1位小数  2:保留2位小数
     */
    public static String doubleToStringVol(double volume, int flag) {
        DecimalFormat useDf;
        //设置保留小数位数
        if (flag == 0) {
            useDf = df0;
        } else if (flag == 1) {
            useDf = df1;
        } else if (flag == 2) {
            useDf = df2;
        } else {
            useDf = df3;
        }

        if (volume >= 100000000 || volume <= -100000000) {
            return useDf.format(volume / 100000000) + "亿";
        } else if (volume >= 10000 || volume <= -10000) {
            return useDf.format(volume / 10000) + "万";
        } else {
            return useDf.format(volume);
        }
    }

    public static String formatVolByLength(double volume, int length) {

        // The digit count of the truncated integer part picks the decimals; a minus sign counts as
        // a digit. With length 4, 123.4 gives "123.4" and 1234.7 gives "1235".
        String volStr = String.valueOf((int) volume);
        if (volStr.length() >= length) {
            volStr = df0.format(volume);
        } else if (volStr.length() == length - 1) {
            volStr = df1.format(volume);
        } else if (volStr.length() <= length - 2) {
            volStr = df2.format(volume);
        }
        return volStr;
    }


    /**
     * Values with a unit get two decimals, while smaller values become whole numbers.
     */
    public static String doubleToStringAmount(double volume) {
        if (volume >= 100000000 || volume <= -100000000) {
            return df2.format(volume / 100000000) + "亿";
        } else if (volume >= 10000 || volume <= -10000) {
            return df2.format(volume / 10000) + "万";
        } else {
            return df0.format(volume);
        }
    }


    /**
     * For example, 123456 becomes 12.3456, which has two integer digits, so it is formatted as
     * "12.35万".
     */
    public static String doubleToStringVolInteger(double volume) {
        if (volume >= 100000000 || volume <= -100000000) {
            return formatVolByLength(volume / 100000000, 4) + "亿";
        } else if (volume >= 10000 || volume <= -10000) {
            return formatVolByLength(volume / 10000, 4) + "万";
        } else {
            return df0.format(volume);
        }
    }


    /**
     * Expects hours and minutes packed as HHMM, so 930 gives "9:30".
     */
    public static String convertTime(int time) {

        int hour = time / 100;
        int min = time % 100;
        return String.format("%d:%02d", hour, min);
    }

    /**
     * The lowest three digits are dropped first and the rest is read as HHMMSS, so 93015000 gives
     * "9:30:15".
     */
    public static String convertL2Time(int time) {
        int hour = time / 1000 / 10000;
        int min = time / 1000 / 100 % 100;
        int second = time / 1000 % 100;

        return String.format("%d:%02d:%02d", hour, min, second);
    }


    /**
     * Expects an eight-digit yyyyMMdd value. A shorter number makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String convertDateExceptYear(int time) {
        String temp = String.valueOf(time);
        String month = temp.substring(4, 6);
        String day = temp.substring(6, 8);
        return String.format("%s-%s", month, day);
    }

    public static String convertDate(int time) {
        String temp = String.valueOf(time);
        String year = temp.substring(0, 4);
        String month = temp.substring(4, 6);
        String day = temp.substring(6, 8);
        return String.format("%s-%s-%s", year, month, day);
    }


    /**
     * 浮点数保留decimal位小数
     */
    public static String FormatFloat(float f, int decimal) {

        String format = "0";
        if (decimal > 0) {
            // The pattern is built by zero-padding 0 to the given width. For example, decimal 3
            // yields "0.000"; zero or negative values keep "0".
            format = String.format("0.%0" + String.valueOf(decimal) + "d", 0);
        }

        DecimalFormat df = new DecimalFormat(format);

        return df.format(f);
    }


    /**
     * 保留三位数
     */
    public static double RetainThreeNum(String str) {
        // Null or empty input yields 0.0, and non-numeric text throws NumberFormatException. For
        // example, "1.23456" becomes 1.235.
        BigDecimal bigDecimal = !TextUtils.isEmpty(str) ? new BigDecimal(str) : new BigDecimal("0.0");
        return bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int getColorId(float value, float ref) {
        // Returns a color resource id: one for values above ref, another for values below it, and
        // the neutral one when they are equal.
        int color = R.color.jrj_ddcl_public_text_color;
        if (value > ref) {
            color = R.color.jrj_text_color_ee2f33;
        } else if (value < ref) {
            color = R.color.jrj_text_color_01b66b;
        }
        return color;
    }

    public static int getColor(float value, float ref) {
        // Returns the same three-way choice as literal ARGB ints rather than resource ids.
        int color = 0xFF333333;
        if (value > ref) {
            color = 0xFFFF4040;
        } else if (value < ref) {
            color = 0xFF26BE6A;
        }
        return color;
    }

    /**
     * Description: 1:沪市 2:深市
     *
     * @param code eg:sh,sz开头的stockcode
     */
    public static int getIntMarketType(String code) {
        // Only codes containing "sz" give 2; every other code gives 1. A null code throws
        // NullPointerException.
        if (code.contains("sz")) {
            return 2;
        } else {
            return 1;
        }
    }

    public static int combineIntStockID(String marketCode, String stockCode) {
        int marketType = getIntMarketType(marketCode);
        // The market digit is prefixed to the code text before parsing, so "sz" with "000001"
        // gives 2000001. The code's leading zeros survive because they sit after the prefix.
        return Integer.parseInt(String.valueOf(marketType) + stockCode);
    }

}
