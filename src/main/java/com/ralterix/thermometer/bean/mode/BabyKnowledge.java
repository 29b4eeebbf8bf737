package com.ralterix.thermometer.bean.mode;

/**
 * A health knowledge article.
 */
public class BabyKnowledge {
    private String title;
    private String image;
    private String url;
}
