package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 添加家人的返回
 */
public class LinkStepThirdBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
