package com.sollavel.Log;

/** The tool's log, handed on to the vendor library's log so that it records in the same way. */
public class Log {
    public static void i(String tag, String msg) {
        com.amiccom.ota_library.Tools.Log.i(tag, msg);
    }
}
