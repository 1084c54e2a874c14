/*
 * Encrypts and decrypts text with DES in ECB mode and PKCS5 padding, and exchanges the ciphertext
 * as Base64. The byte-level methods build the key from the platform-default bytes of the key
 * string, and they rethrow any failure wrapped in a new Exception. The string-level methods call
 * them, swallow that exception and return an empty string.
 */
package com.brirafen.couriers.net.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesEcbCrypto {

    public static String decryptToString(String key, String xmlStr) {
        String decryptRequest = "";
        try {
            byte[] bytes;
            if (System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos")
                    || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
                bytes = decryptBytes(key, Base64.decode(xmlStr, Base64.DEFAULT));
            } else {
                bytes = decryptBytes(key, Base64.decode(xmlStr, Base64.DEFAULT));
            }
            // The decrypted bytes become text through the platform default charset. A bad key, bad
            // Base64 or bad padding leaves decryptRequest as the empty string.
            decryptRequest = new String(bytes);
        } catch (Exception e) {
        }
        return decryptRequest;
    }

    public static byte[] decryptBytes(String key, byte[] bytes) throws Exception {
        try {
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static String encryptToString(String key, String xmlStr) {
        try {
            byte[] bytes = xmlStr.getBytes();
            return encryptBytes(key, bytes);
        } catch (Exception e) {
        }
        return "";
    }

    public static String encryptBytes(String key, byte[] bytes) throws Exception {
        try {
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            // The newlines that Base64.DEFAULT inserts are removed, so the result is one line. A
            // 20-byte input pads to 24 bytes and encodes to 32 characters.
            return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT).replace("\n", "").trim();
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
}
