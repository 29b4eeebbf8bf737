package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply with the number of a family member's readings.
 */
public class AllBloodListBean {
    private Integer code;
    private String msg;
    private Integer data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getData() {
        return data;
    }
}
