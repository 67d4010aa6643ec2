package cn.com.solrinix.kaihu.log;

import android.util.Log;

/**
 * Log output of the account-opening module; off when DEBUG is false.
 */
public class AppLog {
    public static boolean DEBUG = true;

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
