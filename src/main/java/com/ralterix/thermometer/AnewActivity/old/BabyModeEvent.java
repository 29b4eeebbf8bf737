/*
 * Holds one baby-mode number, and constructing an instance also stores that mode in the static
 * BABY_NOW_MODE shared across the process.
 */
package com.ralterix.thermometer.AnewActivity.old;

public class BabyModeEvent {
    public static final int BABY_MODE_1 = 1;
    public static final int BABY_MODE_NORMAL = 2;
    public static final int BABY_MODE_BED = 3;
    public static final int BABY_MODE_MONITOR = 4;
    private int mode;
    public static int BABY_NOW_MODE = 1;
    public BabyModeEvent(int mode) {
        this.mode = mode;
        BABY_NOW_MODE = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Changes only this instance, so BABY_NOW_MODE keeps the value from the latest construction.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
