/*
 * Reads and writes single typed values in private SharedPreferences files, using COMMON_USER_DATA
 * when no file name is given. The runtime class of the default or of the value picks the matching
 * typed getter or putter, covering String, Integer, Boolean, Long and Float. The class also caches
 * one activity's display metrics in a shared static field.
 */
package com.quanorio.jrjcommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 通过SharedPreferences存储数据工具类
 */

public class SharedPrefUtils {

    /**
     * Null until getScreenInfo runs; each call replaces it with the metrics of the given
     * activity's default display.
     */
    public static DisplayMetrics metric;
    /** 默认存储文件 */
    public static final String COMMON_USER_DATA = "COMMON_USER_DATA";

    public static void getScreenInfo(Activity mActivity) {
        metric = new DisplayMetrics();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metric);
    }

    /**
     * 从默认数据文件取值
     *
     * @param key          关键字
     * @param defaultvalue 默认值
     */
    public static Object getValue(Context context, String key, Object defaultvalue) {
        return getValue(context, COMMON_USER_DATA, key, defaultvalue);
    }

    /**
     * 存值到默认数据文件
     *
     * @param key   关键字
     * @param value 对应的值
     */
    public static boolean setValue(Context context, String key, Object value) {
        return setValue(context, COMMON_USER_DATA, key, value);
    }

    /**
     * 查询某个key的值，如果存在则返回，不存在则返回默认值
     *
     * @param context      上下文
     * @param filename     数据文件名称
     * @param key          关键字
     * @param defaultvalue 默认值
     */
    public synchronized static Object getValue(Context context, String filename, String key,
                                               Object defaultvalue) {
        if (context == null) {
            return defaultvalue;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        // The default's class picks the getter: a default of 0 reads with getInt, and 0L reads
        // with getLong. The stored entry must have that same type, or SharedPreferences throws
        // ClassCastException. A default of any other type, such as a Double, is returned
        // unchanged.
        String type = defaultvalue.getClass().getSimpleName();
        if (sharedPreferences != null) {
            if (type.equals("String")) {
                String object = (String) defaultvalue;
                return sharedPreferences.getString(key, object);
            } else if (type.equals("Integer")) {
                Integer object = (Integer) defaultvalue;
                return sharedPreferences.getInt(key, object);
            } else if (type.equals("Boolean")) {
                Boolean object = (Boolean) defaultvalue;
                return sharedPreferences.getBoolean(key, object);
            } else if (type.equals("Long")) {
                Long object = (Long) defaultvalue;
                return sharedPreferences.getLong(key, object);
            } else if (type.equals("Float")) {
                Float object = (Float) defaultvalue;
                return sharedPreferences.getFloat(key, object);
            }
        }
        return defaultvalue;
    }

    /**
     * 保存一个key-value形式的键值对到指定数据文件
     *
     * @param filename 数据文件名称
     * @param key      关键字
     * @param value    对应的值
     */
    public synchronized static boolean setValue(Context context, String filename, String key,
                                                Object value) {
        // Both file-level read and write methods are synchronized on the class, so calls from
        // different threads run one at a time.
        boolean result = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        // A value of a type outside the five handled ones adds nothing to the editor, yet commit
        // still runs and its result is returned.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (sharedPreferences != null) {
            if (type.equals("String")) {
                String object = (String) value;
                edit.putString(key, object);
            } else if (type.equals("Integer")) {
                Integer object = (Integer) value;
                edit.putInt(key, object);
            } else if (type.equals("Boolean")) {
                Boolean object = (Boolean) value;
                edit.putBoolean(key, object);
            } else if (type.equals("Long")) {
                Long object = (Long) value;
                edit.putLong(key, object);
            } else if (type.equals("Float")) {
                Float object = (Float) value;
                edit.putFloat(key, object);
            }
            // commit() writes synchronously and returns true when the new values reached storage.
            result = edit.commit();
        }
        return result;
    }

}
