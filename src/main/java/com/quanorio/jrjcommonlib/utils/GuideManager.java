/*
 * Records which one-time guides have been shown, as boolean flags in the app's default
 * SharedPreferences, keyed by the GUIDE_ constants or other strings.
 */
package com.quanorio.jrjcommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 引导管理
 */

public class GuideManager {
    /** 首页引导 */
    public static final String GUIDE_MAIN = "main_guide";
    /** 行情持仓引导 */
    public static final String GUIDE_QUOTATION_HOLD_POSITION = "quotation_hold_position_guide";
    /** 我的找知音引导 */
    public static final String GUIDE_FIND_CONGENIAL = "guideFindCongenial";
    /** 底部交易账户button */
    public static final String GUIDE_TRADE_ACCOUNT_BUTTON = "guide_trade_account_button_";

    /**
     * <p>
     * 获取是否引导
     */

    public static boolean getGuide(Context mContext, String key) {
        // A null context or a null or empty key reads as false, the same answer as a key that was
        // never saved.
        if (mContext == null || key == null || "".equals(key)) {
            return false;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean showGuide = setting.getBoolean(key, false);
        return showGuide;

    }

    public static void saveGuide(Context mContext, String key) {
        if (mContext == null || key == null || "".equals(key)) {
            return;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = setting.edit();
        // Flags only ever go to true here; nothing in this class clears them, and commit() writes
        // synchronously.
        editor.putBoolean(key, true);
        editor.commit();
    }
}
