/*
 * Treats null and empty alike for collections, maps, arrays and character sequences, each overload
 * testing null first so the size check never runs on null.
 */
package com.quanorio.tougu.utils;

import java.util.Collection;
import java.util.Map;

public class NullCheckUtil {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        // A string of only spaces has a non-zero length, so it counts as not empty here.
        return text == null || text.length() == 0;
    }
}
