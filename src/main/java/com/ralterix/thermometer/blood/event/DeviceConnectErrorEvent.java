/*
 * Event payload with a public int type field, which stays zero when built without arguments.
 */
package com.ralterix.thermometer.blood.event;

public class DeviceConnectErrorEvent {

    public DeviceConnectErrorEvent(){

    }

    public int type;

    public DeviceConnectErrorEvent(int type) {
        this.type = type;
    }
}
