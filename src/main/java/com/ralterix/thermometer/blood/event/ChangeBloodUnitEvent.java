/*
 * Carries one int type; CurveFragment redraws its chart when it receives this event.
 */
package com.ralterix.thermometer.blood.event;

public class ChangeBloodUnitEvent {

    private int type;

    public ChangeBloodUnitEvent(){}

    public ChangeBloodUnitEvent(int type) {
        this.type = type;
    }
}
