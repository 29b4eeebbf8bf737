package com.ralterix.thermometer.AnewActivity.old;

/**
 * 图表x轴的刻度：名称和所在列
 */
public class XValue {
    private final String name;
    private final int position;

    public XValue(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
