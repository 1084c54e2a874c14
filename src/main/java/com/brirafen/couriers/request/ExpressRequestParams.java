/*
 * Static builders turn courier-operation arguments into flat string maps for requests, each adding
 * a Sign value from ParamEncryptor.digest. Every builder except the login one signs the
 * concatenation of Dt, Mid, Sn and the caller's sign key through signParams; the login builder
 * signs Dt, Mid, Sn and AccountName with no key. Because the signature reads Dt, Mid and Sn back
 * out of the map, those entries must be put before Sign is computed, while other fields such as
 * OperatorId or Ts are carried but not covered by it.
 */
package com.brirafen.couriers.request;

import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;

import java.util.HashMap;
import java.util.Map;

public class ExpressRequestParams {
    /** 构建快递相关请求参数 */
    public static Map<String, String> buildExpressParams(
            String dt, String sn, String operatorId, String expressId,
            String expressNo, String orderId, String mid, String signKey) {
        // Produces the same keys as buildOrderParams; only the put order differs, which a HashMap
        // does not keep anyway.
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("OperatorId", operatorId);
        params.put("OrderId", orderId);
        params.put("ExpressId", expressId);
        params.put("ExpressNo", expressNo);
        params.put("Mid", mid);
        params.put("Sign", signParams(params, signKey));
        return params;
    }

    public static Map<String, String> buildOrderParams(
            String dt, String sn, String operatorId, String expressId,
            String expressNo, String orderId, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("OperatorId", operatorId);
        params.put("ExpressId", expressId);
        params.put("ExpressNo", expressNo);
        params.put("OrderId", orderId);
        params.put("Mid", mid);
        params.put("Sign", signParams(params, signKey));
        return params;
    }

    /** 构建登录相关请求参数  */
    public static Map<String, String> buildLoginParams(
            String dt, String sn, String accountName, String accountPwd, String mid) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("AccountName", accountName);
        params.put("AccountPwd", accountPwd);
        params.put("Mid", mid);
        // Ver is fixed at 1.0 and, like AccountPwd, plays no part in the login signature.
        params.put("Ver", "1.0");
        params.put("Sign", buildLoginSign(params));
        // OperatorId is added after signing and is the logged-in user's account id, or an empty
        // string when no user info is loaded.
        params.put("OperatorId", AccountHelper.getAccountId2());
        return params;
    }

    /**
     * Values are joined with no separator and a missing entry becomes the text null, so Dt=a,
     * Mid=b, Sn=c, AccountName=d hashes the bytes of abcd.
     */
    private static String buildLoginSign(Map<String, String> params) {
        String signSource = params.get("Dt")
                + params.get("Mid")
                + params.get("Sn")
                + params.get("AccountName");

        return ParamEncryptor.digest(signSource.getBytes());
    }

    public static Map<String, String> buildHeartbeatParams(
            String dt, String sn, String operatorId, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("OperatorId", operatorId);
        // Ts is the current millisecond clock and is not part of the signature.
        params.put("Ts", String.valueOf(System.currentTimeMillis()));
        params.put("Mid", mid);
        params.put("Sign", signParams(params, signKey));
        return params;
    }

    public static Map<String, String> buildOperateParams(
            String dt, String sn, String operatorId, String operateType,
            String orderId, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("OperatorId", operatorId);
        params.put("OrderId", orderId);
        params.put("OperateType", operateType);
        params.put("Mid", mid);
        params.put("Sign", signParams(params, signKey));
        return params;
    }

    public static Map<String, String> buildCellParams(
            String dt, String sn, String operatorId, String expressId,
            String expressNo, String phone, String cellType, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("OperatorId", operatorId);
        params.put("ExpressId", expressId);
        params.put("ExpressNo", expressNo);
        params.put("CellType", cellType);
        params.put("Mid", mid);
        params.put("Phone", phone);
        params.put("Sign", signParams(params, signKey));
        return params;
    }

    private static String signParams(Map<String, String> params, String signKey) {
        // Order is Dt, Mid, Sn, then the key, with no separators: Dt=1, Mid=2, Sn=3 and key k give
        // digest input 123k; a null value appends as null, and getBytes uses the platform default
        // charset.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(params.get("Dt"));
        stringBuffer.append(params.get("Mid"));
        stringBuffer.append(params.get("Sn"));
        stringBuffer.append(signKey);

        return ParamEncryptor.digest(stringBuffer.toString().getBytes());
    }


}
