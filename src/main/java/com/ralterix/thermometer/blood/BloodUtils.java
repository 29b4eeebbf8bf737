package com.ralterix.thermometer.blood;

/**
 * Run-time state of the blood-pressure module.
 */
public class BloodUtils {
    /** 连接后是否同步设备时间 */
    public static boolean isAutoSynchronizationTime = true;
}
