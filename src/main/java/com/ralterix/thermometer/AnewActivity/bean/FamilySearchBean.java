/*
 * Parsed search reply with a single data object, not a list, carrying nickname, avatar and phone
 * number.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply to a search for a family member by phone number.
 */
public class FamilySearchBean {
    private Integer code;
    private String msg;
    /**
     * Null when the reply has no data key, so check it before reading the fields.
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
        private String nickname;
        private String avatar;
        private String phoneNumber;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
