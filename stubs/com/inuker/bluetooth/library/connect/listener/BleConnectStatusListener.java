/* Stand-in for BluetoothKit's BleConnectStatusListener (com.inuker.bluetooth.library): status 0x10 connected,
 * 0x20 disconnected. */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
