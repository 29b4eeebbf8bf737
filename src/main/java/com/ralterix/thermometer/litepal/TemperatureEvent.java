/*
 * Temperature reading kept as a LitePal row. Each row carries a millisecond creation time, an
 * update time, a mode and an owner, which is either a sub-account id or a monitor account string
 * depending on the constructor. Helpers render the creation time as text, copy the core fields and
 * map the time of day onto half-hour chart points.
 */
package com.ralterix.thermometer.litepal;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class TemperatureEvent extends DataSupport {

    private int id;
    private double temperature;
    private long createTime;

    /**
     * Marked ignored for LitePal, so it is never stored; only setD and getD read or write it.
     */
    @Column(ignore = true)
    private double transientValue;

    private long upDateTime;
    private int mode;
    private int subAccountId;
    private String monitorAccount;


    /**
     * Each instance owns its own formatter in the device locale; only the no-argument getTime uses
     * it.
     */
    private final DateFormat mFormat = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.getDefault());

    /**
     * Owner given as a monitor account string; subAccountId stays 0.
     */
    public TemperatureEvent(double temperature, long createTime, long upDateTime, String monitorAccount, int mode) {
        this.temperature = temperature;
        this.createTime = createTime;
        this.upDateTime = upDateTime;
        this.monitorAccount = monitorAccount;
        this.mode = mode;
    }

    /**
     * Owner given as a sub-account id; monitorAccount stays null.
     */
    public TemperatureEvent(double temperature, long createTime, long upDateTime, int subAccountId, int mode) {
        this.temperature = temperature;
        this.createTime = createTime;
        this.upDateTime = upDateTime;
        this.subAccountId = subAccountId;
        this.mode = mode;
    }

    public TemperatureEvent() {
    }


    public void setMonitorAccount(String monitorAccount) {
        this.monitorAccount = monitorAccount;
    }

    public String getMonitorAccount() {
        return monitorAccount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public int getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(int subAccountId) {
        this.subAccountId = subAccountId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUpDateTime() {
        return upDateTime;
    }

    public void setUpDateTime(long upDateTime) {
        this.upDateTime = upDateTime;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return TimeUtils.millis2String(createTime, mFormat);
    }

    public String getTime(DateFormat format) {
        return TimeUtils.millis2String(createTime, format);
    }


    public void setD(double transientValue) {
        this.transientValue = transientValue;
    }

    public double getD() {
        return transientValue;
    }

    /**
     * Copies only temperature, createTime, id and upDateTime. Mode, owner fields and the ignored
     * value are left at their defaults.
     */
    public TemperatureEvent cloneEntity() {
        TemperatureEvent temperatureEvent = new TemperatureEvent();
        temperatureEvent.setTemperature(temperature);
        temperatureEvent.setCreateTime(createTime);
        temperatureEvent.setId(id);
        temperatureEvent.setUpDateTime(upDateTime);
        return temperatureEvent;
    }

    /**
     * Maps the local time of createTime to a half-hour slot from 0 to 48. The slot is hour × 2,
     * plus 1 for minutes 16–45 and plus 2 for minutes 46–59. So 10:10 gives 20, 10:30 gives 21,
     * and 10:50 gives 22, the same slot as 11:00.
     */
    public int calPoint() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int point = hour * 2;
        if (minute > 15) {
            if (minute <= 45) {
                point = point + 1;
            } else if (minute <= 60) {
                point = point + 2;
            }
        }
        return point;
    }
}
