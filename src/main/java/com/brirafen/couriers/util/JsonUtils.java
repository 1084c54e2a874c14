/*
 * Converts objects to JSON, and JSON arrays to typed lists, with one shared Gson instance.
 */
package com.brirafen.couriers.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects to JSON and JSON arrays back to lists, with Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The items of a JSON array; an empty list when the text is no array. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            // Null text, malformed JSON or a top level that is not an array all throw a
            // RuntimeException here, which is caught below. If one element fails to convert, the
            // loop stops and the items read before it are kept.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, type));
            }
        } catch (RuntimeException e) {
            return list;
        }
        return list;
    }
}
