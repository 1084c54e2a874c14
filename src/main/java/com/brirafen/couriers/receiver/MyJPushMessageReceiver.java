/*
 * Logs the results of JPush alias, tag, tag-check and mobile-number operations. Each override
 * turns the whole JPushMessage into JSON with Gson and writes it at error level under one shared
 * log tag. It then hands the message to the superclass handler so the library's default processing
 * still runs.
 */
package com.brirafen.couriers.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The log call comes before super, so the message is recorded even if the default handling
        // throws.
        Log.e("TGA", "onAliasOperatorResult----->" + new Gson().toJson(jPushMessage));
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("TGA", "onCheckTagOperatorResult----->" + new Gson().toJson(jPushMessage));
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("TGA", "onMobileNumberOperatorResult----->" + new Gson().toJson(jPushMessage));
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("TGA", "onTagOperatorResult----->" + new Gson().toJson(jPushMessage));
        super.onTagOperatorResult(context, jPushMessage);
    }
}
