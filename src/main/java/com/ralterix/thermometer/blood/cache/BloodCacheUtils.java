/*
 * Persists blood-pressure settings and last readings in one SPUtils preference store named
 * blood_data, each value under its own fixed key. Knowledge lists and the last device are stored
 * as Gson JSON strings, and their getters turn an empty string back into an empty list or null.
 * Every other value is a plain string, int or boolean whose default is supplied at read time.
 * Knowledge-list keys start with the current language from CacheUtils, so a list saved under one
 * language is not read back after the language changes.
 */
package com.ralterix.thermometer.blood.cache;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralterix.thermometer.AnewActivity.old.BleDevice;
import com.ralterix.thermometer.bean.mode.BabyKnowledge;
import com.ralterix.thermometer.blood.BloodUtils;
import com.ralterix.thermometer.cache.CacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BloodCacheUtils {

    private static final String FILE_NAME = "blood_data";

    /**
     * Looked up on every call rather than held in a field, so all accessors share whatever
     * instance SPUtils returns for this file name.
     */
    private static SPUtils getSPUtils() {
        return SPUtils.getInstance(FILE_NAME);
    }


    /**
     * The key is the language plus _knowledgeList, for example en_knowledgeList when the language
     * is en. A null list is written as the JSON text null, which the getter parses back to null
     * rather than to an empty list.
     */
    public static void setKnowledgeList(List<BabyKnowledge> list) {
        String language = CacheUtils.getLanguage();
        Gson gson = new Gson();
        getSPUtils().put(language + "_" + "knowledgeList", gson.toJson(list));
    }

    /**
     * Returns a new empty list when nothing was stored for the current language. Otherwise Gson
     * rebuilds the list through a TypeToken, because the plain List class alone would not carry
     * the element type.
     */
    public static List<BabyKnowledge> getKnowledgeList() {
        String language = CacheUtils.getLanguage();
        String string = getSPUtils().getString(language + "_" + "knowledgeList", "");
        if (string.equals("")) {
            return new ArrayList<>();
        }
        Type typeOfSrc = new TypeToken<List<BabyKnowledge>>() {
        }.getType();
        Gson gson = new Gson();
        List<BabyKnowledge> bleDevice = gson.fromJson(string, typeOfSrc);
        return bleDevice;
    }

    /**
     * Same scheme with the type appended, so language en and type 2 give en_knowledgeList_2. Each
     * type gets a slot separate from the untyped list.
     */
    public static void setKnowledgeListByType(List<BabyKnowledge> list, String type) {
        String language = CacheUtils.getLanguage();
        Gson gson = new Gson();
        getSPUtils().put(language + "_" + "knowledgeList_" + type, gson.toJson(list));
    }

    public static List<BabyKnowledge> getKnowledgeListByType(String type) {
        String language = CacheUtils.getLanguage();
        String string = getSPUtils().getString(language + "_" + "knowledgeList_" + type, "");
        if (string.equals("")) {
            return new ArrayList<>();
        }
        Type typeOfSrc = new TypeToken<List<BabyKnowledge>>() {
        }.getType();
        Gson gson = new Gson();
        List<BabyKnowledge> bleDevice = gson.fromJson(string, typeOfSrc);
        return bleDevice;
    }

    /**
     * Returns null both when nothing was ever saved and after setLastBloodDevice(null) has cleared
     * the JSON.
     */
    public static BleDevice getLastBloodDevice() {
        String string = getSPUtils().getString("lastBloodDevice", "");
        if (string.equals("")) {
            return null;
        }
        Gson gson = new Gson();
        BleDevice bleDevice = gson.fromJson(string, BleDevice.class);
        return bleDevice;
    }

    /**
     * Clearing writes an empty JSON string but leaves LastBloodDeviceMac untouched, so
     * getLastBloodDeviceMac can still return the previous address while getLastBloodDevice returns
     * null. The two keys also differ in the case of their first letter.
     */
    public static void setLastBloodDevice(BleDevice device) {
        if (device == null) {
            getSPUtils().put("lastBloodDevice", "");
        } else {
            getSPUtils().put("LastBloodDeviceMac", device.getAddress());
            Gson gson = new Gson();
            getSPUtils().put("lastBloodDevice", gson.toJson(device));
        }
    }

    public static String getLastBloodDeviceMac() {
        return getSPUtils().getString("LastBloodDeviceMac", "");
    }

    public static void setDeviceAllGroupNum(int num) {
        getSPUtils().put("deviceAllGroupNum", num);
    }

    public static int getDeviceAllGroupNum() {
        return getSPUtils().getInt("deviceAllGroupNum", 0);
    }


    /**
     * The group number is kept as text and defaults to 01 when never set.
     */
    public static String getNowGroupNum() {
        return getSPUtils().getString("nowGroupNum", "01");
    }

    public static void setNowGroupNum(String nowGroupNum) {
        getSPUtils().put("nowGroupNum", nowGroupNum);
    }

    public static String getLastCurveInfo() {
        return getSPUtils().getString("LastCurveInfo", "");
    }

    public static void setLastCurveInfo(String nowTime) {
        getSPUtils().put("LastCurveInfo", nowTime);
    }

    /**
     * This getter and the six last-value getters below default to the text -- when nothing has
     * been stored.
     */
    public static String getLastTime() {
        return getSPUtils().getString("LastTime", "--");
    }

    public static void setLastTime(String nowTime) {
        getSPUtils().put("LastTime", nowTime);
    }

    public static String getLastValueA_mmHg() {
        return getSPUtils().getString("LastValueA_mmHg", "--");
    }

    public static void setLastValueA_mmHg(String vaule) {
        getSPUtils().put("LastValueA_mmHg", vaule);
    }

    public static String getLastValueB_mmHg() {
        return getSPUtils().getString("LastValueB_mmHg", "--");
    }

    public static void setLastValueB_mmHg(String vaule) {
        getSPUtils().put("LastValueB_mmHg", vaule);
    }

    public static String getLastValueC_mmHg() {
        return getSPUtils().getString("LastValueC_mmHg", "--");
    }

    public static void setLastValueC_mmHg(String vaule) {
        getSPUtils().put("LastValueC_mmHg", vaule);
    }

    public static String getLastValueA_Kpa() {
        return getSPUtils().getString("LastValueA_Kpa", "--");
    }

    public static void setLastValueA_Kpa(String vaule) {
        getSPUtils().put("LastValueA_Kpa", vaule);
    }

    public static String getLastValueB_Kpa() {
        return getSPUtils().getString("LastValueB_Kpa", "--");
    }

    public static void setLastValueB_Kpa(String vaule) {
        getSPUtils().put("LastValueB_Kpa", vaule);
    }

    public static String getLastValueC_Kpa() {
        return getSPUtils().getString("LastValueC_Kpa", "--");
    }

    public static void setLastValueC_Kpa(String vaule) {
        getSPUtils().put("LastValueC_Kpa", vaule);
    }

    /**
     * Updates the static BloodUtils flag as well as the stored value. The getter below reads only
     * the stored value and defaults to true.
     */
    public static void setAutoSynchronizationTime(boolean isAutoSynchronizationTime) {
        BloodUtils.isAutoSynchronizationTime = isAutoSynchronizationTime;
        getSPUtils().put("isAutoSynchronizationTime", isAutoSynchronizationTime);
    }

    public static boolean isAutoSynchronizationTime() {
        return getSPUtils().getBoolean("isAutoSynchronizationTime", true);
    }

    public static void setUnit(int unit) {
        getSPUtils().put("unit", unit);
    }

    /**
     * Defaults to 2 when no unit has been saved.
     */
    public static int getUnit() {
        return getSPUtils().getInt("unit", 2);
    }

    public static void setFirstBlood(boolean isFirst) {
        getSPUtils().put("isFirstBlood", isFirst);
    }

    /**
     * Defaults to true until setFirstBlood(false) is called.
     */
    public static boolean isFirstBlood() {
        return getSPUtils().getBoolean("isFirstBlood", true);
    }

    /**
     * Defaults to the text 0 when nothing has been stored.
     */
    public static String getLastFibrillation() {
        return getSPUtils().getString("LastFibrillation", "0");
    }

    public static void setLastFibrillation(String vaule) {
        getSPUtils().put("LastFibrillation", vaule);
    }


}
