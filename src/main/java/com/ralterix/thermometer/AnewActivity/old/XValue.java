package com.ralterix.thermometer.AnewActivity.old;

/**
 * A mark on the chart's x axis: its name and its column.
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
