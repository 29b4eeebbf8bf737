package com.ralterix.thermometer.bean.mode;

/**
 * 健康知识文章
 */
public class BabyKnowledge {
    private String title;
    private String image;
    private String url;
}
