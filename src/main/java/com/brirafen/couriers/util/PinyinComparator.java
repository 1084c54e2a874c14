/*
 * Sorts companies into three bands by their letters field: the common-companies heading first,
 * then ordinary letters, then #. A missing letter counts as #.
 */
package com.brirafen.couriers.util;

import com.brirafen.couriers.db.entity.ExpressCompany;

import java.util.Comparator;

/**
 * Orders express companies by their letter: the common ones first, "#" last, then by pinyin.
 */
public class PinyinComparator implements Comparator<ExpressCompany> {
    private static final String COMMON = "常用快递公司";

    private static int rank(String letter) {
        return COMMON.equals(letter) ? 0 : "#".equals(letter) ? 2 : 1;
    }

    @Override
    public int compare(ExpressCompany a, ExpressCompany b) {
        String la = a.getLetters() == null ? "#" : a.getLetters();
        String lb = b.getLetters() == null ? "#" : b.getLetters();
        if (rank(la) != rank(lb)) {
            return rank(la) - rank(lb);
        }
        // Within a band, letters compare as plain strings. When the letters are equal, the full
        // pinyin of the two names decides.
        int byLetter = la.compareTo(lb);
        return byLetter != 0 ? byLetter : PinyinUtils.getPinyin(a.getExpressName()).compareTo(PinyinUtils.getPinyin(b.getExpressName()));
    }
}
