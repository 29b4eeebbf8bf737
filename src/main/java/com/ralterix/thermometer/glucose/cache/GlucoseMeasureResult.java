/*
 * Defines a LitePal model for one glucose reading: extending DataSupport lets instances be saved
 * and queried as rows of a table built from the fields. A reading holds a value, how it was taken,
 * a creation date, a meal slot and four free-text remark fields. Getters for the four remarks turn
 * null into an empty string, while getCmd does not.
 */
package com.ralterix.thermometer.glucose.cache;

import java.util.Date;

import org.litepal.crud.DataSupport;

public class GlucoseMeasureResult extends DataSupport {
    /**
     * LitePal treats a field named id as the row's auto-assigned key.
     */
    private int id;
    private int userId;//用户id
    private String cmd;
    private String remarks04;
    private int way;//测量途径
    private Date createDate;//创建时间
    private double value;//血糖值
    private String remarks01;//蓝牙传回日期时间
    private String remarks02;//数据类型
    private String remarks03; //测量范围类型
    private int measureTime;//测量时间

    /**
     * Sets only way, so value is 0.0, measureTime is 0, and createDate and every string field stay
     * null until set.
     */
    public GlucoseMeasureResult(int way) {
        this.way = way;
    }

    /**
     * Leaves userId at 0 and every string field null, so set the owner separately before saving if
     * it matters.
     */
    public GlucoseMeasureResult(Date createDate, int way, double value, int measureTime) {
        this.createDate = createDate;
        this.way = way;
        this.value = value;
        this.measureTime = measureTime;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getRemarks01() {
        // Returning "" lets callers compare or concatenate without null checks.
        return remarks01 == null ? "" : remarks01;
    }

    public void setRemarks01(String remarks01) {
        this.remarks01 = remarks01;
    }

    public String getRemarks02() {
        return remarks02 == null ? "" : remarks02;
    }

    public void setRemarks02(String remarks02) {
        this.remarks02 = remarks02;
    }

    public String getRemarks03() {
        return remarks03 == null ? "" : remarks03;
    }

    public void setRemarks03(String remarks03) {
        this.remarks03 = remarks03;
    }

    public int getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(int measureTime) {
        this.measureTime = measureTime;
    }

    public String getCmd() {
        // Unlike the remark getters, this can return null.
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getRemarks04() {
        return remarks04 == null ? "" : remarks04;
    }

    public void setRemarks04(String remarks04) {
        this.remarks04 = remarks04;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
