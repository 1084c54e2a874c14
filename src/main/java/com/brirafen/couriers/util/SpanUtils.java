/*
 * Colours one substring of a text so it stands out in a TextView.
 */
package com.brirafen.couriers.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {
    /** The text with the first occurrence of part in the given colour. */
    public static SpannableString highlight(String text, String part, int color) {
        SpannableString span = new SpannableString(text);
        // Only the first occurrence is coloured. A null or missing part leaves the text plain. An
        // empty part, which indexOf finds at 0, is skipped by the check below.
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0 && !part.isEmpty()) {
            span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
