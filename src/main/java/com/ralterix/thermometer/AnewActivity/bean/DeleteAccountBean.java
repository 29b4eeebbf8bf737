package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 注销账号的返回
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
