/*
 * Holds a cabinet reply's code, message and JSON data object, all fixed at construction and
 * returned exactly as stored.
 */
package com.brirafen.couriers.bean.boxbean;

import org.json.JSONObject;

/**
 * A cabinet's answer on the TCP channel: its code, message and data.
 */
public class CourierResponse {
    private final int code;
    private final String message;
    private final JSONObject t;

    public CourierResponse(int code, String message, JSONObject t) {
        this.code = code;
        this.message = message;
        this.t = t;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getT() {
        return t;
    }
}
