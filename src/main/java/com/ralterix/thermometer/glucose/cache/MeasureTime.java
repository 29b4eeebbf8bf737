/*
 * Lists seven meal-relative measuring slots. Each has a numeric tag from 1 to 7, a Chinese label,
 * an English label and a range type that marks it as fasting (1) or non-fasting (2).
 * getMeasureTimeByTag maps a stored tag back to a constant and falls back to BEFORE_BREAKFAST for
 * unknown tags, so tag 9 yields BEFORE_BREAKFAST. getChartColorByTag gives each meal's before and
 * after slots one shared colour, gives SLEEP its own colour and returns null for any other tag.
 */
package com.ralterix.thermometer.glucose.cache;

public enum MeasureTime {
    BEFORE_BREAKFAST(1, "早饭前", "Pre breakfast", 1),
    AFTER_BREAKFAST(2, "早饭后", "Post breakfast", 2),
    BEFORE_LUNCH(3, "午饭前", "Pre lunch", 1),
    AFTER_LUNCH(4, "午饭后", "Post lunch", 2),
    BEFORE_DINNER(5, "晚饭前", "Pre dinner", 1),
    AFTER_DINNER(6, "晚饭后", "Post dinner", 2),
    SLEEP(7, "睡觉", "Bedtime", 1);

    private int tag;
    private String name;
    private String eName;
    /**
     * The before-meal slots and SLEEP use 1 and the after-meal slots use 2.
     */
    private int rangeType;//1 是空腹 2是 非空腹
    MeasureTime(int tag, String name, String eName, int rangeType) {
        this.tag = tag;
        this.name = name;
        this.eName = eName;
        this.rangeType = rangeType;
    }

    public int getTag() {
        return tag;
    }

    /**
     * The setters change the single shared enum constant, so the change is seen everywhere in the
     * process.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Returns the English label; the Chinese label has no getter.
     */
    public String getName() {
        return eName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    /**
     * A linear scan over the seven constants, returning the first match.
     */
    public static MeasureTime getMeasureTimeByTag(int tag) {
        for (MeasureTime measureTime : MeasureTime.values()) {
            if (measureTime.getTag() == tag) {
                return measureTime;
            }
        }
        return MeasureTime.BEFORE_BREAKFAST;
    }

    public static String getChartColorByTag(int tag) {
        String color = null;
        switch (tag) {
            case 1:
            case 2:
                color = "#ff0000";
                break;
            case 3:
            case 4:
                color = "#f39700";
                break;
            case 5:
            case 6:
                color = "#8fc31f";
                break;
            case 7:
                color = "#2daaff";
                break;
        }
        return color;
    }
}
