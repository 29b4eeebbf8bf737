/*
 * Serializable record of one Bluetooth LE device. The constructor sets the name and address, and
 * the group, id and BloodModel are optional. It also holds the service and characteristic UUIDs
 * used for writing and for returned notifications. The UUID fields start with fixed defaults that
 * setters can replace, and nothing here checks them.
 */
package com.ralterix.thermometer.AnewActivity.old;

import com.ralterix.thermometer.blood.cmd.BloodModel;

import java.io.Serializable;
import java.util.UUID;

public class BleDevice implements Serializable {
    private String deviceGroup;
    /**
     * The notify and write services default to the same UUID, so a device that uses separate
     * services needs one of them set explicitly.
     */
    private UUID uuidServiceNotify = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private UUID uuidServiceWrite = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");// 写
    /**
     * The default write characteristic differs from the notify characteristic below, though both
     * sit under the same default service.
     */
    private UUID uuidWrite = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");// 写
    private UUID uuidNotify = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");// 返回
    private BloodModel bloodModel;
    private String name;
    private String address;
    private String deviceId;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getDeviceGroup() {
        return deviceGroup;
    }

    public void setDeviceGroup(String deviceGroup) {
        this.deviceGroup = deviceGroup;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public BloodModel getBloodModel() {
        return bloodModel;
    }

    public void setBloodModel(BloodModel bloodModel) {
        this.bloodModel = bloodModel;
    }

    public UUID getUuidServiceNotify() {
        return uuidServiceNotify;
    }

    public void setUuidServiceNotify(UUID uuidServiceNotify) {
        this.uuidServiceNotify = uuidServiceNotify;
    }

    public UUID getUuidServiceWrite() {
        return uuidServiceWrite;
    }

    public void setUuidServiceWrite(UUID uuidServiceWrite) {
        this.uuidServiceWrite = uuidServiceWrite;
    }

    public UUID getUuidWrite() {
        return uuidWrite;
    }

    public void setUuidWrite(UUID uuidWrite) {
        this.uuidWrite = uuidWrite;
    }

    public UUID getUuidNotify() {
        return uuidNotify;
    }

    public void setUuidNotify(UUID uuidNotify) {
        this.uuidNotify = uuidNotify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        // Returns the text "unKnow" in place of null, so callers never get null here, but toString
        // prints the raw field.
        return address==null?"unKnow":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Debug text with Chinese labels for name and address; the UUID parts are joined with no
        // separators between them.
        return "设备名称=" + name + "\n" + "设备地址" + address + "\n" + "UUID" + "uuidServiceNotify :" + uuidServiceNotify + "uuidServiceWrite :" + uuidServiceWrite + "uuidWrite :" + uuidWrite + "uuidNotify :" + uuidNotify;
    }
}
