/*
 * Serialises a command object with Gson and passes the JSON to Base64Codec.encodeWithHeader to
 * frame it for the cabinet.
 */
package com.brirafen.couriers.util;

import com.google.gson.Gson;

/**
 * A command for a cabinet on the LAN: its JSON, framed as "AA" + length + Base64 + "BB".
 */
public class JsonEncoder {
    private static final Gson GSON = new Gson();

    public static String toEncodedJson(Object command) {
        return Base64Codec.encodeWithHeader(GSON.toJson(command));
    }
}
