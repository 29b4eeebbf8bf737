package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 家人测量数据总数的返回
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
