package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to the request for an account deletion code.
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
