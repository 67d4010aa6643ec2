/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, and reads and
 * writes only string values in it.
 */
package com.quanorio.tougu.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text settings in one named preferences file.
 */
public class SharedPreferenceUtility {

    private final SharedPreferences sp;

    public SharedPreferenceUtility(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        // apply writes in the background, but a getValue right after it already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }
}
