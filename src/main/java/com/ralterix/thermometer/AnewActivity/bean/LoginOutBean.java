package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 退出登录的返回
 */
public class LoginOutBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
