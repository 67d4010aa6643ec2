/*
 * Converts dp and sp to whole pixels with the context's display metrics, rounding by adding 0.5
 * before truncation, and reports the display's pixel width and height.
 */
package com.quanorio.tougu.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // With density 2.75, 10dp gives 27.5 + 0.5 = 28 after truncation.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWinWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWinHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
