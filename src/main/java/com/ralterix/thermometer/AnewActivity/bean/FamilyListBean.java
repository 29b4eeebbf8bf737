/*
 * Parsed reply whose data is a list of family entries. Each entry carries an id, status, note,
 * avatar and one nested reading object.
 */
package com.ralterix.thermometer.AnewActivity.bean;

import java.util.List;

/**
 * Reply with the family list.
 */
public class FamilyListBean {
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

    public static class DataDTO {
        private String id;
        /**
         * status stays the raw string from the reply.
         */
        private String status;
        private String note;
        private String avatar;
        /**
         * Filled from a nested JSON object. It is null when the entry has none, so callers check
         * it before reading its values.
         */
        private BpRecordDTO bpRecord;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getNote() {
            return note;
        }

        public String getAvatar() {
            return avatar;
        }

        public BpRecordDTO getBpRecord() {
            return bpRecord;
        }
    }

    /**
     * A separate nested class, not part of DataDTO's body. It holds time, heart rate, systolic,
     * diastolic and ihb, all as strings.
     */
    public static class BpRecordDTO {
        private String time;
        private String heartRate;
        private String systolic;
        private String diastolic;
        private String ihb;

        public String getTime() {
            return time;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getSystolic() {
            return systolic;
        }

        public String getDiastolic() {
            return diastolic;
        }

        public String getIhb() {
            return ihb;
        }
    }
}
