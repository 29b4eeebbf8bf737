/*
 * Pairs a connection-state integer with a MAC address; the state comes from the constructor, and
 * mac stays null until setMac is called.
 */
package com.ralterix.thermometer.AnewActivity.old;

public class BleState {
    private int bleState;
    private String mac;
    public BleState(int bleState) {
        this.bleState = bleState;
    }

    public int getBleState() {
        return bleState;
    }

    public void setBleState(int bleState) {
        this.bleState = bleState;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
