package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 修改个人资料的返回
 */
public class ChangeUserinfoBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
