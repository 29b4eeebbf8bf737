/* Stand-in for the vendor OTA library's scan listener (com.amiccom.ota_library), written from its callers. */
package com.amiccom.ota_library.OTA;

import android.bluetooth.BluetoothDevice;

public interface OTAMainScanListener {
    void onLeScanListener(BluetoothDevice device, int rssi, byte[] scanRecord, String deviceName);
}
