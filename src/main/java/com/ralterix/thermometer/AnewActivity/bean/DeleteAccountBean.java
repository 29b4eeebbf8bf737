/*
 * Holds the reply's result code and message; a missing code reads as null.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to an account deletion.
 */
public class DeleteAccountBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
