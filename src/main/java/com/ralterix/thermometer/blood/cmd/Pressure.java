/*
 * Turns the first four hex characters of a live reading into a pressure value and stamps it with
 * the local time it was received.
 */
package com.ralterix.thermometer.blood.cmd;

import com.ralterix.thermometer.utils.common.LogUtil;

/**
 * 压力数据，实时传输
 */
public class Pressure {
    private String data;//收到的数据
    private double pressure;//压力值
    private long createTime;//来这个值的时间点

    public Pressure(){}

    public Pressure(String data) {
        this.data = data;
        // Reads a big-endian 16-bit value: the high byte times 256 plus the low byte. Input
        // shorter than four characters, or not hex, throws and is not caught.
        pressure = Integer.parseInt(data.substring(0, 2), 16) * 256 * 1.0 + Integer.parseInt(data.substring(2, 4), 16) * 1.0;
        // Scales the raw count by 300/4096; for example "0800" gives 2048, and 2048*300/4096 =
        // 150.0.
        pressure = pressure * 300 / 4096;
        LogUtil.i("压力" + pressure);
        createTime = System.currentTimeMillis();
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
