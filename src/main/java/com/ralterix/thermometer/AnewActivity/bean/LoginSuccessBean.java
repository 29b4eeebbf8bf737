/*
 * Parsed login reply. WechatSuccessBean extends it, so both read the same code, msg and data.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to a phone number login.
 */
public class LoginSuccessBean {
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
        /**
         * Spelled all in lowercase. Gson matches names exactly, so renaming this field stops it
         * from being filled.
         */
        private String phonenumber;

        public String getUserId() {
            return userId;
        }

        public String getPhonenumber() {
            return phonenumber;
        }
    }
}
