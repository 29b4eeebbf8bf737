/*
 * Gson target for a reply with a result code, a message and a list of readings. code is an
 * Integer, so it stays null rather than 0 when the key is missing.
 */
package com.ralterix.thermometer.AnewActivity.bean;

import java.util.List;

/**
 * Reply with a list of readings.
 */
public class BloodRecordListBean {
    private Integer code;
    private String msg;
    /**
     * Null when the reply has no data key.
     */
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
     * Has the same field names as BprecordBean without userId; all values, numbers included, are
     * kept as strings.
     */
    public static class DataDTO {
        private String bpId;
        private String deviceId;
        private String deviceNo;
        private String ihb;
        private String diastolic;
        private String heartRate;
        private String systolic;
        private String groupId;
        /**
         * time is kept as the raw string; nothing here parses it.
         */
        private String time;

        public String getBpId() {
            return bpId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getIhb() {
            return ihb;
        }

        public String getDiastolic() {
            return diastolic;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getSystolic() {
            return systolic;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTime() {
            return time;
        }
    }
}
