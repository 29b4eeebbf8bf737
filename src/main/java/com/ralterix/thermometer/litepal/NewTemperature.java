/*
 * Temperature reading stored through LitePal: extending DataSupport maps its createTime date,
 * temperature, userId and eventTag fields to table columns and supplies save and query methods.
 * The class itself holds only plain getters and setters.
 */
package com.ralterix.thermometer.litepal;

import java.util.Date;

import org.litepal.crud.DataSupport;

public class NewTemperature extends DataSupport {

    private Date createTime;
    private double temperature;
    private int userId;
    private String eventTag;


    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }
}
