/*
 * LitePal record of one blood-pressure reading. The constructor decodes it from a 24-hex-character
 * payload, or from a full frame whose wrapper it strips first. The device, user and start fields
 * are filled through setters, and getTag() turns the timestamp into the local calendar day used to
 * group readings.
 */
package com.ralterix.thermometer.blood.cmd;

import com.blankj.utilcode.util.TimeUtils;

import org.litepal.crud.DataSupport;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One blood-pressure reading. The data of an "83" frame is 12 bytes:
 * year (less 2000) month day hour minute | systolic (2 bytes, high byte first) | diastolic | pulse |
 * arrhythmia (0/1) | memory group (1-5) | reserved
 * It is built from the bare data or from a whole frame "FAAAAAAF"+"0016"+"83"+data+checksum+"F55F".
 */
public class BloodMeasureResult extends DataSupport {
    private static final String FRAME_START = "FAAAAAAF";
    private static final String FRAME_END = "F55F";

    private long id;
    private String userId;
    private String deviceMac;
    private String deviceName;
    private String deviceId;
    private String data;
    private String startData;
    private String group;
    private long timeStamp;
    private double systolicPressure;
    private double diastolicPressure;
    private int heartRate;
    private int fibrillation;

    public BloodMeasureResult() {
    }

    public BloodMeasureResult(String cmdType, String data) {
        // Only a string carrying both markers is unwrapped; anything else is read as the bare
        // payload.
        if (data.startsWith(FRAME_START) && data.endsWith(FRAME_END)) {
            // 0016 + 类型 + 数据 + 校验和
            String body = data.substring(FRAME_START.length(), data.length() - FRAME_END.length());
            // Dropping six characters removes the length "0016" and the type "83", and dropping
            // the last two removes the checksum byte, which leaves the 24-character payload.
            data = body.substring(6, body.length() - 2);
        }
        this.data = data;
        // The first five bytes (year less 2000, month, day, hour, minute) go to BloodCmd, which
        // returns the time in milliseconds.
        timeStamp = BloodCmd.getTimeMillisByCmdString(data.substring(0, 10));
        // Hex fields are parsed as unsigned: "0078" gives systolic 120, "50" gives diastolic 80
        // and "48" gives pulse 72. A short or non-hex payload throws.
        systolicPressure = Integer.parseInt(data.substring(10, 14), 16);
        diastolicPressure = Integer.parseInt(data.substring(14, 16), 16);
        heartRate = Integer.parseInt(data.substring(16, 18), 16);
        // Any non-zero arrhythmia byte becomes 1.
        fibrillation = Integer.parseInt(data.substring(18, 20), 16) == 0 ? 0 : 1;
        // The group byte is printed in decimal with two digits, so 03 becomes "03" and 0A becomes
        // "10".
        group = String.format(Locale.US, "%02d", Integer.parseInt(data.substring(20, 22), 16));
    }

    public long getId() {
        return id;
    }

    /** 按天分组的标记 yyyy-MM-dd */
    public String getTag() {
        // Uses the device's default locale and time zone, so readings made on the same local date
        // share a tag.
        return TimeUtils.millis2String(timeStamp, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getStartData() {
        return startData;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(double systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public double getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(double diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getFibrillation() {
        return fibrillation;
    }

    public void setFibrillation(int fibrillation) {
        this.fibrillation = fibrillation;
    }
}
