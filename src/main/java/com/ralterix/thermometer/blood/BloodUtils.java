package com.ralterix.thermometer.blood;

/**
 * 血压模块的运行状态
 */
public class BloodUtils {
    /** 连接后是否同步设备时间 */
    public static boolean isAutoSynchronizationTime = true;
}
