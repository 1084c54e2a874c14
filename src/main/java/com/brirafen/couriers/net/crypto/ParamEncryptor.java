package com.brirafen.couriers.net.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Protects what the app sends. Phones are DES-CBC encrypted with the app key, passwords with the
 * first eight characters of the account's phone (as DesCbcCrypto reads them back); a request's
 * parameters are signed with the user's token into the "Signature" field.
 */
public class ParamEncryptor {
    /**
     * Alphabet for randomString: 62 letters and digits. nextInt(62) is uniform, so each character
     * is equally likely.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One SecureRandom shared by all callers. SecureRandom is safe for concurrent use, so
     * randomString needs no lock.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A phone number (or any text) encrypted with the app key. */
    public static String encrypt(String plain) {
        // The second argument is the app key's first eight characters. A key shorter than eight
        // characters would make substring throw StringIndexOutOfBoundsException.
        String key = DesCbcCrypto.defaultKey;
        return DesCbcCrypto.encrypt(key, key.substring(0, 8), plain);
    }

    public static String encryptPhone(String phone) {
        return encrypt(phone);
    }

    /** A password encrypted with the first eight characters of the account's phone. */
    public static String encryptPassword(String phone, String password) {
        // For the phone "13812345678" the key is "13812345". A phone of eight characters or fewer
        // is used whole, and null becomes an empty string. The same string is passed as both
        // arguments.
        String key = phone == null ? "" : phone.length() > 8 ? phone.substring(0, 8) : phone;
        return DesCbcCrypto.encrypt(key, key, password);
    }

    public static String encryptWithKey(String phone, String password) {
        return encryptPassword(phone, password);
    }

    /**
     * The signature of the parameters: MD5 (upper-case hex) of "key=value&" for every non-empty
     * parameter in key order, followed by "key=" and the token.
     */
    public static String getSignature(Map<String, String> params, String token) {
        StringBuilder source = new StringBuilder();
        // Copying into a TreeMap sorts the keys by case-sensitive String order, with capitals
        // before lower case, so the caller's map order never changes the result. A null key makes
        // TreeMap throw NullPointerException.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Leaving out Signature lets a map that was already signed be signed again with the
            // same result. Parameters with null or empty values add nothing to the source string.
            if (!"Signature".equals(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                // For example, with {b="2", a="1", c=""} and the token "T", the string hashed is
                // "a=1&b=2&key=T".
                source.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        source.append("key=").append(token == null ? "" : token);
        return digest(source.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Adds the signature to the parameters and returns it. */
    public static String sign(Map<String, String> params, String token) {
        String signature = getSignature(params, token);
        // Writes into the caller's map, which must therefore be mutable, and replaces any earlier
        // Signature.
        params.put("Signature", signature);
        return signature;
    }

    /**
     * This overload shares the encrypt name with the phone method above but only signs: it calls
     * sign and discards the returned value.
     */
    public static void encrypt(Map<String, String> params, String token) {
        sign(params, token);
    }

    /**
     * encryptParams, signParams and addSignature below behave exactly like this: they call sign
     * and drop its result.
     */
    public static void encryptParams(Map<String, String> params, String token) {
        sign(params, token);
    }

    public static void signParams(Map<String, String> params, String token) {
        sign(params, token);
    }

    public static void addSignature(Map<String, String> params, String token) {
        sign(params, token);
    }

    /** MD5 of the bytes, as upper-case hex. */
    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            // MD5 gives 16 bytes, so the result is 32 characters. For a Byte argument, %02X prints
            // two's-complement values unsigned, so -1 becomes "FF", and values under 16 get a
            // leading zero.
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** length random letters and digits. */
    public static String randomString(int length) {
        // A length of 0 returns an empty string. A negative length makes the StringBuilder
        // constructor throw NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
