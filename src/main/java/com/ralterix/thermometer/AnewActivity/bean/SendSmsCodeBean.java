package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 只含结果码和提示的返回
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
