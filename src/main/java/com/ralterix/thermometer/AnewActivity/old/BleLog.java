package com.ralterix.thermometer.AnewActivity.old;

/**
 * A Bluetooth debug log event.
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
