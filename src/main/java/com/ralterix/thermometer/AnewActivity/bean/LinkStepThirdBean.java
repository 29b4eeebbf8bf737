package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to adding a family member.
 */
public class LinkStepThirdBean {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
