/*
 * Holds the codes 7 and 15 in one array under two field names, giving callers a fixed list to test
 * a code against.
 */
package com.brirafen.couriers.util;

/**
 * Express companies whose waybills the server has to clear before a parcel may go into a locker.
 */
public class CodePageTables {
    public static final Integer[] PRIMARY_CODES = {7, 15};
    /**
     * Refers to the same array object as PRIMARY_CODES, so both names always see the same
     * contents.
     */
    public static final Integer[] primaryCodes = PRIMARY_CODES;
}
