/* Part of the BluetoothKit stand-in (com.inuker.bluetooth.library): a device within reach of the BluetoothClient.
 * Simulated devices implement it and are put in reach with BluetoothClient.addPeripheral. */
package com.inuker.bluetooth.library;

import java.util.UUID;

public interface Peripheral {
    String getName();

    String getAddress();

    byte[] getScanRecord();

    /** The link is up; values the device sends go through link.send. */
    void onConnected(Link link);

    void onDisconnected();

    void onWrite(UUID service, UUID character, byte[] value);

    /** How the device sends a value on a characteristic the app listens to. */
    interface Link {
        void send(UUID service, UUID character, byte[] value);
    }
}
