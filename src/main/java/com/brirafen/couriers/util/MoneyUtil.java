/*
 * Turns amounts into display text with BigDecimal, rounding half up, and reads amounts and ids
 * from text. BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 rounds
 * to 2.68 without binary rounding error.
 */
package com.brirafen.couriers.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts of money as the screens show and send them.
 */
public class MoneyUtil {

    /** At most two decimals, without trailing zeros: 12.5 shows as "12.5", 10 as "10". */
    public static String format(double amount) {
        BigDecimal value = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // A whole amount such as 100 strips to a negative scale (1E+2). Setting the scale back to
        // 0 keeps the text as 100.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    /** Two decimals: "12.50". */
    public static String formatMoney(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals for an amount given as text; "0.00" when it is no number. */
    public static String formatMoney(String amount) {
        try {
            // trim allows spaces around the number.
            return formatMoney(Double.parseDouble(amount.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return "0.00";
        }
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    public static String formatAmount(String amount) {
        return formatMoney(amount);
    }

    /** A price per message, to three decimals at most. */
    public static String formatRate(double rate) {
        BigDecimal value = BigDecimal.valueOf(rate).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros();
        // At least two decimals are kept: 0.1 shows as 0.10, 0.125 stays 0.125 and 0.1256 rounds
        // to 0.126.
        return value.scale() < 2 ? value.setScale(2).toPlainString() : value.toPlainString();
    }

    /** The numeric express company id kept as text; 0 when it is no number. */
    public static int parseExpressId(String expressId) {
        try {
            // trim allows spaces around the id. Null, empty text, decimals and values beyond the
            // int range all give 0.
            return Integer.parseInt(expressId.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
