package com.ralterix.thermometer.bean.gson;

/**
 * 旧接口的返回外层：200成功，1000登录失效
 */
public class BaseHttpResponse {
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
