/* Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth.library): code 0 is success. */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
