/*
 * Parses a JSON string into the given class with one shared Gson instance.
 */
package com.jd.commonlibrary.util;

import com.google.gson.Gson;

/**
 * Gson parsing helper.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T toObj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
