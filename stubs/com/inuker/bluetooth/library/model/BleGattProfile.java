/* Stand-in for BluetoothKit's BleGattProfile (com.inuker.bluetooth.library): the services a device offers. */
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    public final List<UUID> services;

    public BleGattProfile(List<UUID> services) {
        this.services = services;
    }
}
