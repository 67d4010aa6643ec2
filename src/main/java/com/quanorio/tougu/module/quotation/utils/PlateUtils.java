/*
 * Reports whether a code contains "plate"; null or blank codes return false.
 */
package com.quanorio.tougu.module.quotation.utils;

import com.quanorio.tougu.utils.StringUtils;

public class PlateUtils {

    public static final String PLATE_KEY = "plate";

    public static boolean isPlateType(String code) {
        return !StringUtils.isBlank(code) && code.contains(PLATE_KEY);
    }
}
