/*
 * A mutable reading with a getter and a setter for every field, all ten of them strings. Its first
 * nine names match BloodRecordListBean.DataDTO, and it adds userId.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * One reading as uploaded.
 */
public class BprecordBean {
    private String bpId;
    private String deviceId;
    private String deviceNo;
    /**
     * ihb is stored as given; this type does not interpret it.
     */
    private String ihb;
    private String diastolic;
    private String heartRate;
    /**
     * Numbers are passed as text, so a systolic value of 120 is set as "120".
     */
    private String systolic;
    private String groupId;
    private String time;
    /**
     * Starts null until setUserId is called, like every field here.
     */
    private String userId;

    public String getBpId() {
        return bpId;
    }

    /**
     * Setters only store the value; none validate or trim it.
     */
    public void setBpId(String bpId) {
        this.bpId = bpId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getIhb() {
        return ihb;
    }

    public void setIhb(String ihb) {
        this.ihb = ihb;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
