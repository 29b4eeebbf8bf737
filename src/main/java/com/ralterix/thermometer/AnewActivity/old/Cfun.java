/*
 * Static helpers for hex text and a one-byte additive checksum.
 */
package com.ralterix.thermometer.AnewActivity.old;

/**
 * Hexadecimal and checksum helpers.
 */
public class Cfun {
    /** 校验和：所有字节相加取低8位，两位大写十六进制 */
    public static String accSum(byte[] bytes) {
        int sum = 0;
        // Masking reads each byte as 0–255, e.g. 0xFF and 0x02 add to 257, whose low byte gives
        // "01".
        for (byte b : bytes) sum += b & 0xFF;
        return String.format("%02X", sum & 0xFF);
    }

    /** 十六进制字符串（大小写均可）转字节 */
    public static byte[] hex2byte(String hex) {
        // A string of odd length drops its last character.
        int n = hex.length() / 2;
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** 一个字节的两位十六进制 */
    public static String ToHEXString(int value) {
        return String.format("%02X", value & 0xFF);
    }
}
