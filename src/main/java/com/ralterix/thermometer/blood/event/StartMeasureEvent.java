/*
 * Event payload holding one int type, which stays zero with the no-argument constructor.
 */
package com.ralterix.thermometer.blood.event;

public class StartMeasureEvent {
    private int type;

    public StartMeasureEvent(){}

    public StartMeasureEvent(int type) {
        this.type = type;
    }
}
