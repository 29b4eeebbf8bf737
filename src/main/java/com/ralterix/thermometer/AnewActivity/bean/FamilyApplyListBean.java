/*
 * Read-only Gson target: a result code and a message, then data as a list of day groups, each
 * holding a list of requests. The request type sits beside DataDTO rather than inside it, and its
 * fields match AllFamilyApplyRecordBean.BpShareRecordVoListDTO by name.
 */
package com.ralterix.thermometer.AnewActivity.bean;

import java.util.List;

/**
 * Reply with the family link requests.
 */
public class FamilyApplyListBean {
    private Integer code;
    private String msg;
    /**
     * Null when the data key is missing; an empty JSON array gives an empty list.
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

    public static class DataDTO {
        private String dayType;
        /**
         * Filled from each group's bpShareRecordVoList key; null if a group lacks it.
         */
        private List<BpShareRecordVoListDTO> bpShareRecordVoList;

        public String getDayType() {
            return dayType;
        }

        public List<BpShareRecordVoListDTO> getBpShareRecordVoList() {
            return bpShareRecordVoList;
        }
    }

    /**
     * Has no setters, so values come only from parsing, all as strings.
     */
    public static class BpShareRecordVoListDTO {
        private String id;
        private String userId;
        private String avatar;
        private String note;
        private String phoneNumber;
        private String applyState;
        private String dayStr;
        private String delFlag;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNote() {
            return note;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getApplyState() {
            return applyState;
        }

        public String getDayStr() {
            return dayStr;
        }

        public String getDelFlag() {
            return delFlag;
        }
    }
}
