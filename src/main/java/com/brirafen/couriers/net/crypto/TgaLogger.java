/*
 * Runs ParamEncryptor.encrypt on the map, turns the map into JSON, logs that JSON under the tag
 * TGA and returns it as a request body.
 */
package com.brirafen.couriers.net.crypto;

import android.util.Log;

import java.util.Map;

import okhttp3.RequestBody;

public class TgaLogger {

    public static RequestBody buildBody(Map<String, String> map, String appKey) {
        ParamEncryptor.encrypt(map, appKey);
        String jsonStr = JsonUtils.toJson(map);
        Log.e("TGA", jsonStr);
        return JsonUtils.toRequestBody(jsonStr);
    }
}
