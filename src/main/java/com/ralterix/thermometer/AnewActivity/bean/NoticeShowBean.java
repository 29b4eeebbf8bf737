/*
 * Parsed reply whose data holds two counts, applyCount and bpCount.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply with the unread reminders.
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
        /**
         * These are primitive ints, so a missing key reads as 0, unlike the Integer code, which
         * stays null.
         */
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
