/*
 * Logging entry points whose string-based bodies are empty, so every call does nothing. The Object
 * overload converts to JSON with Gson before reaching the empty overload.
 */
package com.ralterix.thermometer.utils;

import com.google.gson.Gson;
import com.ralterix.thermometer.http.HttpRequest;

public class LoggerUtils {

    public static final String TAG = "ZANGYI3";

    public static void json(String tag, Object transData) {
        json(tag, new Gson().toJson(transData));
    }

    public static void json(String tag, String transData) {
    }

    public static void i(String transData) {
    }

    public static void printHttpMap(String tag, HttpRequest call) {
    }
}
