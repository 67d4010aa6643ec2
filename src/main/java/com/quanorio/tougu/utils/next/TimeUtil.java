/*
 * Formats today or a millisecond time as text, building a new SimpleDateFormat on every call so
 * concurrent calls share no formatter.
 */
package com.quanorio.tougu.utils.next;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Today as "yyyyMMdd". */
    public static String getCurrDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String formatTimeStr(long millis, String pattern) {
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
