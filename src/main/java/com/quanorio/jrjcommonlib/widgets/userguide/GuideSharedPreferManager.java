/*
 * Static helpers that store one boolean per guide key in a private preferences file, opened
 * through the application context. A null context reads as false and writes nothing.
 */
package com.quanorio.jrjcommonlib.widgets.userguide;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideSharedPreferManager {
    private static String guide_trade = "jrj_guide";

    public static boolean getTutorials(Context context, String key) {
        if (context == null)
            return false;
        SharedPreferences tutorialPre = context.getApplicationContext()
                .getSharedPreferences(guide_trade, Context.MODE_PRIVATE);
        return tutorialPre.getBoolean(key, false);
    }

    public static void setTutorials(Context context, String key, boolean tutorials) {
        if (context == null)
            return;
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(guide_trade, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, tutorials);
        // commit writes synchronously and blocks the calling thread until the value is persisted.
        editor.commit();//存入数据

    }
}
