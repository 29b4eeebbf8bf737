/* Stand-in for the vendor OTA library's error listener (com.amiccom.ota_library), written from its callers. */
package com.amiccom.ota_library.OTA;

public interface ErrorReportListener {
    void ErrorReport(int code, String message);
}
