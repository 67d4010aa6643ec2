package com.quanorio.tougu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.UserInfo;

/**
 * Settings of the quotes module kept in one preferences file (for example the push server's
 * TALRINEX_HQ_IP and TALRINEX_HQ_PORT, which the start-up configuration stores), and sizes.
 */
public class Utils {

    public static final String SP_NAME = "jrj_quotes_settings";

    private static SharedPreferences sp() {
        Context context = JrjMyApplication.getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveSp(String key, String value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void saveSp(String key, int value) {
        saveSp(key, String.valueOf(value));
    }

    /** The stored text, "" when there is none. */
    public static String getSpValue(String key) {
        return getSpValue(key, "");
    }

    public static String getSpValue(String key, String defValue) {
        SharedPreferences sp = sp();
        String value = sp == null ? null : sp.getString(key, null);
        return value == null || value.length() == 0 ? defValue : value;
    }

    /** The stored number; defValue when there is none or it is no number. */
    public static int getSpValue(String key, int defValue) {
        try {
            return Integer.parseInt(getSpValue(key, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** A setting of the signed-in user: the key is kept per user id. */
    public static String getSpValueForUser(String key) {
        return getSpValue(UserInfo.getInstance().getUserId() + "_" + key);
    }

    public static boolean isTabletDevice(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
