package com.ralterix.thermometer.bean.gson;

/**
 * Outer reply of the older API: 200 success, 1000 login expired.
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
