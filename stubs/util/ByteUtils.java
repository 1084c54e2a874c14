// Stand-in for the unserved util helper library: written from the app's calls.
package util;

public class ByteUtils {
    /** Eight bytes, most significant first. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8 && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** Hex text to bytes; an odd length counts as a leading 0 ("3" is the byte 0x03). */
    public static byte[] hexStringToBytes(String hex) {
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** A byte as hex without leading zero: 0x03 is "3". */
    public static String byteToHex(byte b) {
        return Integer.toHexString(b & 0xFF);
    }
}
