package com.ralterix.thermometer.AnewActivity.old;

/**
 * 蓝牙调试日志事件
 */
public class BleLog {
    private final String log;

    public BleLog(String log) {
        this.log = log;
    }

    public String getLog() {
        return log;
    }
}
