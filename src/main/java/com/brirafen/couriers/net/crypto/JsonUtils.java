/*
 * Turns a string map into JSON text, and wraps non-empty text as a UTF-8 JSON request body.
 */
package com.brirafen.couriers.net.crypto;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Map 转 JSON
     *
     * @param map 参数集
     * @return JSON格式的参数集
     */
    public static String toJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map yields "{}". A JSONException stops the loop and keeps the keys put
        // so far.
        if (map != null && !map.isEmpty()) {
            try {
                for (String k : map.keySet()) {
                    jsonObject.put(k, map.get(k));
                }
            } catch (JSONException e) {
            }
        }
        return jsonObject.toString();
    }

    public static RequestBody toRequestBody(String str) {
        // Null or empty text gives a null body, which callers must handle.
        if (str != null && !"".equals(str)) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        }
        return null;
    }
}
