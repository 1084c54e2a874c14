/*
 * Reads and writes single values in one private SharedPreferences file. Every write uses apply,
 * which updates memory at once and writes to disk in the background. A read right after a write
 * sees the new value, but if the process is killed at once the write may be lost. put is an alias
 * of putString.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and remembered values, in one SharedPreferences file.
 */
public class SpUtils {
    /**
     * Changing this name switches to a new, empty file, so every stored value would then read as
     * its default.
     */
    private static final String FILE = "courier_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
