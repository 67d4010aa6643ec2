/*
 * Wraps each android.util.Log level in a static method that writes only while the shared isDebug
 * flag is true. String.valueOf turns a null message into the text "null" before it is passed on.
 */
package com.tech.galvetec.utils;

/**
 * The app's log: android.util.Log behind one switch, so the debug output can be turned off.
 */
public class Log {

    /**
     * Read on every call, so setting it false silences all later output from these methods.
     */
    public static boolean isDebug = true;

    public static void v(String tag, String msg) {
        if (isDebug) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug) android.util.Log.e(tag, String.valueOf(msg), tr);
    }
}
