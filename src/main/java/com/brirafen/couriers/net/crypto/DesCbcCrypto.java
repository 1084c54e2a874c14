/*
 * Encrypts and decrypts strings with DES in CBC mode using PKCS7 padding, and carries the
 * ciphertext as Base64 text. Both methods build the key from the UTF-8 bytes of the key string and
 * the IV from the UTF-8 bytes of the iv string. Both print the stack trace and return an empty
 * string on any failure instead of throwing.
 */
package com.brirafen.couriers.net.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCbcCrypto {

    private static String transformation = "DES/CBC/PKCS7Padding";
    private static String charsetName = "UTF-8";
    public static String defaultKey = "YOUR_DES_KEY";

    public static String decrypt(String key, String iv, String encryptStr) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // DESKeySpec reads the first 8 key bytes and rejects shorter keys; that exception
            // lands in the catch, so the caller gets an empty string.
            DESKeySpec desKeySp = new DESKeySpec(key.getBytes(charsetName));
            SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey skey = skeyFactory.generateSecret(desKeySp);
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes(charsetName));
            cipher.init(Cipher.DECRYPT_MODE, skey, ips);
            byte[] out = cipher.doFinal(Base64.decode(encryptStr, Base64.DEFAULT));
            return new String(out);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String encrypt(String key, String iv, String baseStr) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            DESKeySpec desKeySp = new DESKeySpec(key.getBytes(charsetName));
            SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey skey = skeyFactory.generateSecret(desKeySp);
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes(charsetName));
            cipher.init(Cipher.ENCRYPT_MODE, skey, ips);
            byte[] out = cipher.doFinal(baseStr.getBytes(charsetName));
            // Base64.DEFAULT wraps its output into lines, so newlines are stripped to give one
            // line. A 5-byte input pads to one 8-byte block and encodes to 12 characters. A
            // 16-byte input gains a full padding block, giving 24 bytes and 32 characters.
            return new String(Base64.encode(out, Base64.DEFAULT)).replace("\n", "").trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
