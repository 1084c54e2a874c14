/*
 * Builds signed protobuf Request objects and offers small device helpers. Both builders read the
 * current time once and concatenate it with credentials into a string. They hash that string with
 * md5Hex and put the same millisecond value in the timestamp field, so timestamp and sign always
 * describe the same instant.
 */
package com.brirafen.couriers.socket;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.brirafen.couriers.bean.boxbean.BoxCN;
import com.lwb.protobufmodule.RequestOuterClass.Request;
import com.tencent.mm.opensdk.utils.Log;

import java.security.MessageDigest;

public class RequestUtils {

    /**
     * 构造请求对象
     */
    public static Request buildSignedRequest(String opr, String uuid, String ak, String sk, String params) {
        long ls = System.currentTimeMillis();
        // Decimal millis, then ak, then sk, with no separators: ls 1000, ak "a" and sk "b" give
        // "1000ab".
        final String sign = (ls + ak + sk);
        String signString = md5Hex(sign.getBytes()).toLowerCase();
        Log.e("---sign----", signString);
        Request.Builder builder = Request.newBuilder();
        builder.setOpr(opr);
        builder.setUuid(uuid);
        builder.setTimestamp(String.valueOf(ls));
        builder.setSign(signString);
        builder.setParams(params);

        return builder.build();
    }

    /**
     * 构造驿站助手请求对象
     */
    public static Request buildBoxRequest(String opr, String uuid, BoxCN ak, String params) {
        long ls = System.currentTimeMillis();
        // Same scheme as buildSignedRequest, with the four BoxCN fields in this fixed order; ak
        // must be non-null.
        final String sign =
                (ls + ak.getAppDeviceSn() + ak.getDeviceSn() + ak.getOprAccount() + ak.getDesPassword());
        String signString = md5Hex(sign.getBytes()).toLowerCase();
        Request.Builder builder = Request.newBuilder();
        builder.setOpr(opr);
        builder.setUuid(uuid);
        builder.setTimestamp(String.valueOf(ls));
        builder.setSign(signString);
        builder.setParams(params);

        return builder.build();
    }

    public static String deviceId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String serial = Build.SERIAL;
        // Plain concatenation with no separator between the two parts.
        return android_id + serial;
    }

    /**
     * 生成md5字串
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            StringBuffer buf = new StringBuffer();
            byte[] bits = md.digest();
            for (int i = 0; i < bits.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending, so every byte gives
                // exactly two lowercase hex digits and a 16-byte MD5 digest becomes 32 characters.
                String hex = String.format("%02x", bits[i] & 0xFF);
                buf.append(hex);
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets null instead of a string.
            return null;
        }
    }


}
