/*
 * Event payload holding one int type, which stays zero with the no-argument constructor.
 */
package com.ralterix.thermometer.blood.event;

public class ChangeUserEvent {
    private int type;

    public ChangeUserEvent(){}

    public ChangeUserEvent(int type) {
        this.type = type;
    }
}
