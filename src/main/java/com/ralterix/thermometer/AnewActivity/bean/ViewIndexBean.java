/*
 * Holds one boolean flag that callers read and set through a plain getter and setter.
 */
package com.ralterix.thermometer.AnewActivity.bean;

public class ViewIndexBean {
    private boolean isIndex ;

    public boolean isIndex() {
        return isIndex;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }
}
