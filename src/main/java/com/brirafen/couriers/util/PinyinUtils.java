/*
 * Spells text one character at a time with pinyin4j, using one shared output format set to
 * lowercase without tone marks. Characters the library has no spelling for, such as Latin letters,
 * digits and punctuation, are copied unchanged. The static block must run before the first lookup,
 * and class loading guarantees that it does.
 */
package com.brirafen.couriers.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text spelled in pinyin, for sorting and searching by letter.
 */
public class PinyinUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** "顺丰速运" gives "shunfengsuyun"; other characters are kept as they are. */
    public static String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                // The library returns null for a character that is not Chinese. A null result and
                // the format exception both leave the character as it is.
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                spellings = null;
            }
            // A character with several readings takes the first one the library lists. A character
            // with more than one reading may therefore be spelled with a reading other than the
            // one meant.
            sb.append(spellings != null && spellings.length > 0 ? spellings[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    public static String toPinyin(String text) {
        return getPinyin(text);
    }
}
