package com.ralterix.thermometer.blood.event;

/**
 * 绑定进度：1开始，2失败，3成功
 */
public class DeviceBindEvent {
    private final int type;

    public DeviceBindEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
