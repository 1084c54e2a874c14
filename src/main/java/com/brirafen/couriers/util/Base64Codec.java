/*
 * Converts strings to and from Base64 without line breaks, plus a framed form made of AA, a
 * four-digit length field, the Base64 text and BB.
 */
package com.brirafen.couriers.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("unused")
public class Base64Codec {
    /**
     * Returns null for input StringUtils.isEmpty rejects or on an encoding failure; decoded bytes
     * become text in the platform default charset.
     */
    public static String decodeBase64(String originalStr) {
        if (StringUtils.isEmpty(originalStr)) {
            return null;
        }

        try {
            return new String(Base64.decode(originalStr.getBytes("utf-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encodeBase64(String originalStr) {
        if (StringUtils.isEmpty(originalStr)) {
            return null;
        }
        try {
            return new String(Base64.encode(originalStr.getBytes("utf-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encodeWithHeader(String originalStr) {
        if (originalStr == null || "".equals(originalStr)) {
            return "";
        }
        try {
            String encode = new String(Base64.encode(originalStr.getBytes("utf-8"), Base64.NO_WRAP));
            StringBuilder result = new StringBuilder("");
            // The length field is the original character count plus 8, zero-padded to at least
            // four digits: for hi, 2 + 8 = 10 gives AA0010aGk=BB.
            String str = String.valueOf(originalStr.length() + 8);
            while (str.length() < 4) {
                str = "0" + str;
            }
            return result.append("AA")
                    .append(str)
                    .append(encode)
                    .append("BB")
                    .toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String decodeWithHeader(String originalStr) {
        if (originalStr == null || !originalStr.startsWith("AA") || !originalStr.endsWith("BB")
                || originalStr.length() <= 8) {
            return "";
        }

        // The length field is not checked; the fixed cut of six characters assumes AA plus four
        // digits, so AA0010aGk=BB yields aGk=, then hi.
        String result = originalStr.substring(6);
        String base64encodeStr = result.substring(0, result.length() - 2);
        try {
            return new String(Base64.decode(base64encodeStr.getBytes("utf-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
