package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 微信登录的返回（1015为需要绑定手机号）
 */
public class WechatSuccessBean {
    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String userId;
        private String phonenumber;

        public String getUserId() {
            return userId;
        }

        public String getPhonenumber() {
            return phonenumber;
        }
    }
}
