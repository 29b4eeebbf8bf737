/* Stand-in for the vendor OTA library's notification listener (com.amiccom.ota_library), written from its callers. */
package com.amiccom.ota_library.OTA;

public interface NotificationListener {
    void ModifyTitle(CharSequence title);

    void SetAndShow(CharSequence title, CharSequence text);

    void SetProgress(String progress);
}
