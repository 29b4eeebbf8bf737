/*
 * Callback that passes a single boolean direction state to its implementer.
 */
package com.ralterix.thermometer.AnewActivity.old;

public interface DirectionListener {
    void direction(boolean state);
}
