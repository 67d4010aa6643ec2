package com.quanorio.tougu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Turns beans into JSON text and back, with the same Gson rules the requests use.
 */
public final class JSONUtils {

    private static final Gson GSON = new Gson();

    private JSONUtils() {
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /** The bean the text holds, or null for empty or malformed text. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
