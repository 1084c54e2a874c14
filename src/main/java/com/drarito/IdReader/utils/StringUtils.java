/*
 * Formats bytes as uppercase two-digit hex, with toHex looping over byteToHex for each byte.
 */
package com.drarito.IdReader.utils;

/**
 * Various string utilities.
 */
public class StringUtils {

    /**
     * Convert byte array to hex string.
     */
    public static String toHex(byte[] bytes) {
        return toHex(bytes, 0);
    }

    /**
     * Convert the first length bytes of the array to hex string; 0 means the whole array.
     */
    public static String toHex(byte[] bytes, int length) {
        // Each byte is emitted with a leading space, so {0x0A, 0xFF} gives " 0A FF" and an empty
        // array gives "".
        String hex = "";
        if (length == 0) {
            length = bytes.length;
        }
        for (int i = 0; i < length; i++) {
            hex += " " + byteToHex(bytes[i]).toUpperCase();
        }
        return hex;
    }

    public static String byteToHex(byte vByte) {
        // Masking with 0xff maps negative bytes into 0–255, so -1 becomes "ff"; single digits are
        // padded, so 10 becomes "0a".
        String result = Integer.toHexString(vByte & 0xff);
        if (result.length() == 1) {
            result = '0' + result;
        }
        return result;
    }
}
