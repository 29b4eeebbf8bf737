/* Stand-in for the vendor OTA library's transfer-direction listener (com.amiccom.ota_library): 0 phone to device,
 * 1 device to phone, 2 data. */
package com.amiccom.ota_library.OTA;

public interface TransferringDirectionListener {
    void PacketTransferring(int direction);
}
