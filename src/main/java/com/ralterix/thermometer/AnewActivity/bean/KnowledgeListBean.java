/*
 * Parsed reply: a code, a message and a list of entries, each with four strings: title, subhead,
 * image and address.
 */
package com.ralterix.thermometer.AnewActivity.bean;

import java.util.List;

/**
 * Reply with the health knowledge list.
 */
public class KnowledgeListBean {
    private Integer code;
    private String msg;
    /**
     * Null if the data key is missing; an empty array gives an empty list.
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
        private String title;
        private String subhead;
        /**
         * image is kept as the raw string from the reply.
         */
        private String image;
        private String address;

        public String getTitle() {
            return title;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }
    }
}
