/*
 * Null-safe string comparisons and format checks built on precompiled regular expressions. Most
 * checks trim the input first, but isExpressNo does not, so a waybill number with spaces around it
 * is rejected. Several methods are aliases of isEqual or isMobile.
 */
package com.brirafen.couriers.util;

import java.util.regex.Pattern;

/**
 * Null-safe string checks, and the formats the forms accept: mobile phones, waybill numbers,
 * names and ID-card numbers.
 */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EXPRESS_NO = Pattern.compile("^[a-zA-Z0-9-]{6,30}$");
    /**
     * Matches either 2 to 20 Chinese characters with the middle-dot separators, or 2 to 40 Latin
     * letters and spaces. A name that mixes the two scripts matches neither.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·•]{2,20}$|^[a-zA-Z ]{2,40}$");
    /**
     * One weight for each of the first 17 digits, paired with them by position in isValidIdCard.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Text made only of whitespace counts as blank.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    /** Whether the two name the same address, spaces round them aside. */
    public static boolean matchIp(String a, String b) {
        return a != null && b != null && a.trim().equals(b.trim());
    }

    /** Whether text contains keyword. */
    public static boolean contains(String keyword, String text) {
        // The keyword comes first. An empty keyword is contained in any non-null text.
        return keyword != null && text != null && text.contains(keyword);
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    /** A waybill number: 6 to 30 letters, digits or hyphens. */
    public static boolean isExpressNo(String text) {
        return text != null && EXPRESS_NO.matcher(text).matches();
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    /** An 18-digit ID-card number whose last character is the right check digit. */
    public static boolean isValidIdCard(String id) {
        // Only seventeen digits followed by a digit or an X, in either case, go on to the sum.
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit is multiplied by the weight at its position, and the products are summed.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The sum modulo 11 picks the expected check character from ID_CHECKS: a remainder of 0
        // expects 1, and a remainder of 2 expects X. A lowercase x passes because it is
        // upper-cased first.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }
}
