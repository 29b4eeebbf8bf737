/*
 * Event object that carries one integer type, fixed when it is constructed.
 */
package com.ralterix.thermometer.AnewActivity.old;

public class StartConnectingEvent {
    private int type;

    public StartConnectingEvent(int type) {

        this.type = type;
    }
}
