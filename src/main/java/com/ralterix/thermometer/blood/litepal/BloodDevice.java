/*
 * LitePal row for a stored monitor; since it has getters only, its name, address and memory group
 * count are whatever was saved to the table.
 */
package com.ralterix.thermometer.blood.litepal;

import org.litepal.crud.DataSupport;

/**
 * A saved blood-pressure monitor.
 */
public class BloodDevice extends DataSupport {
    private int id;
    private String deviceName;
    private String deviceMac;
    /** 记忆组数量 */
    private int memoryNum;

    public int getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getMemoryNum() {
        return memoryNum;
    }
}
