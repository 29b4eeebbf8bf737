/* Stand-in for the vendor OTA library's store of the three-byte mode's UUIDs (com.amiccom.ota_library): kept in the
 * activity's shared preferences "ota_uuid", with 16-bit based defaults. */
package com.amiccom.ota_library.OTA;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UuidManager {
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";
    private final SharedPreferences preferences;

    public UuidManager(Activity activity) {
        preferences = activity.getSharedPreferences("ota_uuid", Context.MODE_PRIVATE);
    }

    public Uuid get() {
        return new Uuid(read("service", "0000fff0"), read("response", "0000fff1"), read("write", "0000fff2"));
    }

    public void set(Uuid uuid) {
        preferences.edit().putString("service", uuid.getUUID_UPDATE_CODE_SERVICE().toString())
                .putString("response", uuid.getUUID_RESP_INDICATION_CHARACTERISTIC().toString())
                .putString("write", uuid.getUUID_WRITE_CODE_REQUEST_CHARACTERISTIC().toString()).apply();
    }

    private UUID read(String key, String fallback) {
        return UUID.fromString(preferences.getString(key, fallback + BASE));
    }
}
