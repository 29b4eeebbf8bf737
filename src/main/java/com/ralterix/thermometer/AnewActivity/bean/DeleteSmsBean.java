package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 注销验证码的返回
 */
public class DeleteSmsBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
