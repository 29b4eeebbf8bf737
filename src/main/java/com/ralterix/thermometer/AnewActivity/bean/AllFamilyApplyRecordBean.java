/*
 * A mutable group of family link requests: a dayType string and the list of requests under it. Its
 * nested type has the same field names as FamilyApplyListBean.BpShareRecordVoListDTO, so Gson
 * fills either from the same JSON, but this one also has setters.
 */
package com.ralterix.thermometer.AnewActivity.bean;

import java.util.List;

/**
 * Family link requests grouped by time.
 */
public class AllFamilyApplyRecordBean {
    private String dayType;
    /**
     * Null, not empty, when the list key is absent from parsed JSON or never set.
     */
    private List<BpShareRecordVoListDTO> bpShareRecordVoList;

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public List<BpShareRecordVoListDTO> getBpShareRecordVoList() {
        return bpShareRecordVoList;
    }

    public void setBpShareRecordVoList(List<BpShareRecordVoListDTO> bpShareRecordVoList) {
        this.bpShareRecordVoList = bpShareRecordVoList;
    }

    /**
     * Every field, state and flag included, is a String, so callers compare text rather than
     * numbers.
     */
    public static class BpShareRecordVoListDTO {
        private String id;
        private String userId;
        private String avatar;
        private String note;
        private String phoneNumber;
        private String applyState;
        private String dayStr;
        /**
         * delFlag, like applyState, is kept as received; nothing here interprets it.
         */
        private String delFlag;

        public String getId() {
            return id;
        }

        /**
         * Setters store the value as given; none of them validate or trim it.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getApplyState() {
            return applyState;
        }

        public void setApplyState(String applyState) {
            this.applyState = applyState;
        }

        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }
    }
}
