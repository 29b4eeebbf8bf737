/*
 * Parsed reply: an Integer code, a message and a list of entries, null if the data key is absent.
 */
package com.ralterix.thermometer.AnewActivity.bean;

import java.util.List;

/**
 * Reply with a family member's readings.
 */
public class FamilyBloodListBean {
    private Integer code;
    private String msg;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * A smaller set than BloodRecordListBean.DataDTO, with no device or group fields. Every value,
     * numbers included, is a string.
     */
    public static class DataDTO {
        private String bpId;
        /**
         * time is kept as the raw text; nothing here parses or sorts it.
         */
        private String time;
        private String systolic;
        private String diastolic;
        private String heartRate;
        private String ihb;

        public String getBpId() {
            return bpId;
        }

        public String getTime() {
            return time;
        }

        public String getSystolic() {
            return systolic;
        }

        public String getDiastolic() {
            return diastolic;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getIhb() {
            return ihb;
        }
    }
}
