/*
 * Just a result code and a message, both null if missing from the reply.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply with the operating guide.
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
