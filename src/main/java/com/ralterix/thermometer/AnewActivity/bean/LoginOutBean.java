/*
 * Only a code and a message; an absent code stays null, not zero.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to a logout.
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
