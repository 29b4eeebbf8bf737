/* Stand-in for the vendor OTA library's UUID set of the three-byte mode (com.amiccom.ota_library). */
package com.amiccom.ota_library.OTA;

import java.util.UUID;

public class Uuid {
    private final UUID service;
    private final UUID response;
    private final UUID write;

    public Uuid(UUID service, UUID response, UUID write) {
        this.service = service;
        this.response = response;
        this.write = write;
    }

    public UUID getUUID_UPDATE_CODE_SERVICE() {
        return service;
    }

    public UUID getUUID_RESP_INDICATION_CHARACTERISTIC() {
        return response;
    }

    public UUID getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC() {
        return write;
    }
}
