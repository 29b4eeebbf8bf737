package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 操作指南的返回
 */
public class OperateGuideBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
