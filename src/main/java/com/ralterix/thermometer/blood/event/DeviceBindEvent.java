/*
 * Immutable event that carries one binding state code, set once and read through getType().
 */
package com.ralterix.thermometer.blood.event;

/**
 * Binding progress: 1 started, 2 failed, 3 succeeded.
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
