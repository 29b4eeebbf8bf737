/*
 * Wraps whether Bluetooth is open; each construction also copies the flag into the static
 * bluetoothIsOpen, which setOpen does not update.
 */
package com.ralterix.thermometer.AnewActivity.old;

public class BluetoothState {
    public static boolean bluetoothIsOpen = false;
    private boolean isOpen;

    public BluetoothState(boolean isOpen) {
        this.isOpen = isOpen;
        bluetoothIsOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
