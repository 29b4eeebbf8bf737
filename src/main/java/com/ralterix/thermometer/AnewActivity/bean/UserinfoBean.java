/*
 * Parsed profile reply: a code, a message and one data object of nine string fields.
 */
package com.ralterix.thermometer.AnewActivity.bean;

/**
 * Reply with the user's profile.
 */
public class UserinfoBean {
    private Integer code;
    private String msg;
    /**
     * Null when the data key is missing.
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

    /**
     * Height, weight, birthday and sex are strings too; Gson reads a JSON number in these keys
     * into the String field as its text.
     */
    public static class DataDTO {
        private String userId;
        private String avatar;
        private String nickname;
        /**
         * Unlike LoginSuccessBean, this key is the camel-case phoneNumber.
         */
        private String phoneNumber;
        /**
         * birthday is kept as given; nothing here parses a date.
         */
        private String birthday;
        private String sex;
        private String height;
        private String weight;
        private String address;

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getAddress() {
            return address;
        }
    }
}
