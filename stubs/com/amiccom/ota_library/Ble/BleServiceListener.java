/* Stand-in for the vendor OTA library's BLE link listener (com.amiccom.ota_library), written from its callers. */
package com.amiccom.ota_library.Ble;

public interface BleServiceListener {
    void onConnected();

    void onDisconnected();

    void onDataAvailable(String service, String characteristic, String text, byte[] data);

    void onServiceDiscovered();
}
