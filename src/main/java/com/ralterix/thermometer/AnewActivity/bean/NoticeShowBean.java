package com.ralterix.thermometer.AnewActivity.bean;

/**
 * 未读提醒的返回
 */
public class NoticeShowBean {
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
        private int applyCount;
        private int bpCount;

        public int getApplyCount() {
            return applyCount;
        }

        public int getBpCount() {
            return bpCount;
        }
    }
}
