package com.ralterix.thermometer;

import com.ralterix.thermometer.AnewActivity.old.Ringtone;

/**
 * Global values, kept in step by the setters of the cache helpers.
 */
public class GlobalVariable {
    /** 当前用户id，-1为游客 */
    public static int ACCOUNT_PID = -1;
    public static int ACCOUNT_ID = 0;
    public static String ACCOUNT_NAME = "";
    /** 温度单位，0为摄氏度 */
    public static int UNIT = 0;
    public static Ringtone ringtone;
    public static int ALARM_DELAY = 0;
    public static boolean OPEN_SOUND_ALARM = false;
    public static boolean OPEN_VIBRATE_ALARM = false;
    public static double T_BABY;
    public static double T_LOW;
    public static double T_HIGH;
    /** 设备信息、App信息（JSON） */
    public static String deviceInfo = "";
    public static String appInfo = "";
}
