/*
 * A reply with just a code and a message; code is null when the key is absent.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to a profile change.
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
