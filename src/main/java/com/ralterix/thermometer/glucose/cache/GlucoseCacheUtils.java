/*
 * Stores the glucose module's settings in one preferences file through SPUtils: unit choices,
 * pre-meal and post-meal range limits, meal times, voice and clock flags, the last BLE device and
 * a knowledge list kept per language. Range limits are saved as strings and parsed back to double,
 * while the device and the knowledge list are saved as Gson JSON. The glucose, weight and height
 * unit setters and the voice setter also write the matching static field in GlucoseGlobalVariable.
 * Their getters read only the stored value, so code that writes these keys some other way leaves
 * the static fields stale. Every getter falls back to a fixed default when its key is absent.
 */
package com.ralterix.thermometer.glucose.cache;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.bean.mode.BabyKnowledge;
import com.ralterix.thermometer.cache.CacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GlucoseCacheUtils {
    /**
     * All keys below live in this single preferences file, so any two keys with the same name here
     * overwrite each other.
     */
    private static final String FILE_NAME = "glucose_data";

    /**
     * The defaults are strings because the limit getters read them with getString and then parse
     * them. The unsuffixed ones serve the Before getters and the ones ending in 2 serve the After
     * getters.
     */
    private static final String DEFAULT_MAX = "126";
    private static final String DEFAULT_MAX2 = "200";
    private static final String DEFAULT_UPPER_LIMIT = "110";
    private static final String DEFAULT_UPPER_LIMIT2 = "140";
    private static final String DEFAULT_LOWER_LIMIT = "70";
    private static final String DEFAULT_LOWER_LIMIT2 = "70";

    /**
     * Looks up the instance on every call instead of holding it in a field.
     */
    private static SPUtils getSPUtils() {
        return SPUtils.getInstance(FILE_NAME);
    }

    public static void setUnit(int unit) {
        getSPUtils().put("unit", unit);
    }

    public static int getUnit() {
        // This key is separate from GlucoseUnit, with a default of 2 instead of 1, so the two unit
        // settings can disagree.
        return getSPUtils().getInt("unit", 2);
    }

    /**
     * The value is stored as text through String.valueOf, so 5.5 becomes "5.5" and reads back as
     * 5.5. A stored string that is not numeric makes the getter throw NumberFormatException.
     */
    public static void setBeforeLowerLimit(double beforeLowerLimit) {
        getSPUtils().put("BeforeLowerLimit", String.valueOf(beforeLowerLimit));
    }

    public static double getBeforeLowerLimit() {
        // With nothing stored, "70" is parsed and 70.0 is returned.
        return Double.parseDouble(getSPUtils().getString("BeforeLowerLimit", DEFAULT_LOWER_LIMIT));
    }

    public static void setBeforeUpperLimit(double beforeUpperLimit) {
        getSPUtils().put("BeforeUpperLimit", String.valueOf(beforeUpperLimit));
    }

    public static double getBeforeUpperLimit() {
        return Double.parseDouble(getSPUtils().getString("BeforeUpperLimit", DEFAULT_UPPER_LIMIT));
    }

    public static void setBeforeMax(double beforeMax) {
        getSPUtils().put("BeforeMax", String.valueOf(beforeMax));
    }

    public static double getBeforeMax() {
        return Double.parseDouble(getSPUtils().getString("BeforeMax", DEFAULT_MAX));
    }

    public static void setAfterLowerLimit(double afterLowerLimit) {
        getSPUtils().put("AfterLowerLimit", String.valueOf(afterLowerLimit));
    }

    public static double getAfterLowerLimit() {
        return Double.parseDouble(getSPUtils().getString("AfterLowerLimit", DEFAULT_LOWER_LIMIT2));
    }

    public static void setAfterUpperLimit(double afterUpperLimit) {
        getSPUtils().put("AfterUpperLimit", String.valueOf(afterUpperLimit));
    }

    public static double getAfterUpperLimit() {
        return Double.parseDouble(getSPUtils().getString("AfterUpperLimit", DEFAULT_UPPER_LIMIT2));
    }

    public static void setAfterMax(double afterMax) {
        getSPUtils().put("AfterMax", String.valueOf(afterMax));
    }

    public static double getAfterMax() {
        return Double.parseDouble(getSPUtils().getString("AfterMax", DEFAULT_MAX2));
    }

    /**
     * An empty string means no device, which is exactly what setLastDevice(null) writes, so
     * clearing the device makes this return null.
     */
    public static BleDevice getLastDevice() {
        String deviceJson = getSPUtils().getString("lastDevice", "");
        if (deviceJson.equals("")) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(deviceJson, BleDevice.class);
        }
    }

    public static void setLastDevice(BleDevice bleDevice) {
        if (bleDevice == null) {
            getSPUtils().put("lastDevice", "");
        } else {
            Gson gson = new Gson();
            String bleDeviceJson = gson.toJson(bleDevice);
            getSPUtils().put("lastDevice", bleDeviceJson);
        }
    }

    /**
     * The key is the current CacheUtils language followed by "_knowledgeList", so each language
     * keeps its own list. Switching language reads a different entry.
     */
    public static void setKnowledgeList(List<BabyKnowledge> list) {
        String language = CacheUtils.getLanguage();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        getSPUtils().put(language + "_knowledgeList", json);
    }

    public static List<BabyKnowledge> getKnowledgeList() {
        String language = CacheUtils.getLanguage();
        String json = getSPUtils().getString(language + "_knowledgeList", "");
        if (json.equals("")) {
            // A missing entry gives a new empty mutable list rather than null.
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // A TypeToken is needed so that Gson rebuilds a List of BabyKnowledge instead of
            // generic maps.
            Type type = new TypeToken<List<BabyKnowledge>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }

    public static void setGlucoseUnit(int unit) {
        // The in-memory field is updated before the preference, so readers of the global see the
        // change at once.
        GlucoseGlobalVariable.NOW_GLUCOSE_UNIT = unit;
        getSPUtils().put("GlucoseUnit", unit);
    }

    public static int getGlucoseUnit() {
        return getSPUtils().getInt("GlucoseUnit", 1);
    }

    public static void setWeightUnit(int unit) {
        GlucoseGlobalVariable.NOW_WEIGHT_UNIT = unit;
        getSPUtils().put("WeightUnit", unit);
    }

    public static int getWeightUnit() {
        return getSPUtils().getInt("WeightUnit", 1);
    }

    public static void setHeightUnit(int unit) {
        GlucoseGlobalVariable.NOW_HEIGHT_UNIT = unit;
        getSPUtils().put("HeightUnit", unit);
    }

    public static int getHeightUnit() {
        return getSPUtils().getInt("HeightUnit", 1);
    }

    public static void setBreakfastTime(int breakfastTime) {
        getSPUtils().put("BreakfastTime", breakfastTime);
    }

    public static int getBreakfastTime() {
        // The meal times are plain ints with fixed defaults. Nothing here checks their order or
        // range.
        return getSPUtils().getInt("BreakfastTime", 480);
    }

    public static void setLunchTime(int lunchTime) {
        getSPUtils().put("LunchTime", lunchTime);
    }

    public static int getLunchTime() {
        return getSPUtils().getInt("LunchTime", 720);
    }

    public static void setDinnerTime(int dinnerTime) {
        getSPUtils().put("DinnerTime", dinnerTime);
    }

    public static int getDinnerTime() {
        return getSPUtils().getInt("DinnerTime", 1080);
    }

    public static void setOpenVoice(boolean openVoice) {
        GlucoseGlobalVariable.OPEN_VOICE = openVoice;
        getSPUtils().put("openVoice", openVoice);
    }

    public static boolean isOpenVoice() {
        return getSPUtils().getBoolean("openVoice", false);
    }

    /**
     * This flag has no in-memory copy in GlucoseGlobalVariable, unlike openVoice.
     */
    public static boolean isAddClock() {
        return getSPUtils().getBoolean("isAddClock", false);
    }

    public static void setAddClock(boolean addClock) {
        getSPUtils().put("isAddClock", addClock);
    }

}
