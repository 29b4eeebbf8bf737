/*
 * Plain holder of one chart line: a colour string, a period tag and a list of points. Each point
 * carries a timestamp, a value and a date text, all set through setters.
 */
package com.ralterix.thermometer.glucose.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of the glucose trend chart: its colour, measuring period and points.
 */
public class GlucoseChartLineBean {
    private String color;
    private int tag;
    /**
     * Starts as an empty list that getPointBeans() returns directly, so callers append to it in
     * place; setPointBeans() swaps in the caller's own list without copying it.
     */
    private List<GlucoseChartPointBean> pointBeans = new ArrayList<>();

    public GlucoseChartLineBean(String color) {
        this.color = color;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<GlucoseChartPointBean> getPointBeans() {
        return pointBeans;
    }

    public void setPointBeans(List<GlucoseChartPointBean> pointBeans) {
        this.pointBeans = pointBeans;
    }

    public static class GlucoseChartPointBean {
        private long createDate;
        private double value;
        private String date;

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
