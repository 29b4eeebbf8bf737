/*
 * Holds the integer codes for glucose, weight and height units together with mutable static copies
 * of the current unit and voice settings. GlucoseCacheUtils setters write these fields, and their
 * initial values match the getter defaults for those keys (1, 1, 1 and false).
 */
package com.ralterix.thermometer.glucose.cache;

public class GlucoseGlobalVariable {
    public static final int GLUCOSE_UNIT_MMOL_L = 1;
    public static final int GLUCOSE_UNIT_MG_DL = 2;

    public static final int WEIGHT_UNIT_KG = 1;
    public static final int WEIGHT_UNIT_LBS = 2;
    public static final int WEIGHT_UNIT_ST = 3;

    public static final int HEIGHT_UNIT_FEET = 1;
    public static final int HEIGHT_UNIT_CM = 2;

    /**
     * This field starts false on each process start and changes only through
     * GlucoseCacheUtils.setOpenVoice.
     */
    public static boolean OPEN_VOICE = false;
    //血糖当前测量单制位
    public static int NOW_GLUCOSE_UNIT = 1;
    //体重当前测量单位
    public static int NOW_WEIGHT_UNIT = 1;
    //身高当前测量单位
    public static int NOW_HEIGHT_UNIT = 1;
}
