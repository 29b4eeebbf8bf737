/*
 * Parsed reply whose data object holds a version string and a url string.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply with the newest app version.
 */
public class LastVersionBean {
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
        /**
         * Kept as text, so comparing it with the installed version means parsing it first.
         */
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
