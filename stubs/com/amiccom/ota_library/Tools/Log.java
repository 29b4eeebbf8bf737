/* Stand-in for the vendor OTA library's log (com.amiccom.ota_library): hands on to android.util.Log while recording is on. */
package com.amiccom.ota_library.Tools;

public class Log {
    private static boolean recording = true;

    public static void SetLogRecording(boolean on) {
        recording = on;
    }

    public static void i(String tag, String msg) {
        if (recording) android.util.Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (recording) android.util.Log.v(tag, msg);
    }
}
