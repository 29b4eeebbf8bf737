package com.ralterix.thermometer.AnewActivity.bean;

/**
 * A reply that holds only a result code and a message.
 */
public class SendSmsCodeBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
