/* Stand-in for BluetoothKit's ByteUtils (com.inuker.bluetooth.library): bytes to upper-case hex and back. */
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static byte[] stringToBytes(String text) {
        if (text == null) return new byte[0];
        int n = text.length() / 2;
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
