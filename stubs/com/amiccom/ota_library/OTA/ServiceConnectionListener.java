/* Stand-in for the vendor OTA library's service-connection listener (com.amiccom.ota_library), written from its callers. */
package com.amiccom.ota_library.OTA;

public interface ServiceConnectionListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
