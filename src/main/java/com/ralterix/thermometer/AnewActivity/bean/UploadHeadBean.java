/*
 * Parsed upload reply whose data object holds a single url string.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to an avatar upload.
 */
public class UploadHeadBean {
    private Integer code;
    private String msg;
    /**
     * Null if the reply has no data key, so check it before reading the url.
     */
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
