/*
 * Static builders assemble device, account and express request maps with a common header of Dt,
 * Sn, Mid, a millisecond Ts and a fixed Version of 1.0, then add Sign from signRequestBody before
 * the call-specific fields. The signature hashes only Dt, Mid, Sn and the caller's sign key via
 * ParamEncryptor.digest, so fields put after Sign, such as AccountId, AppDeviceSn or passwords,
 * travel unsigned. buildAccountLoginParams follows a different scheme: Ver instead of Version and
 * a keyless signature over Dt, Mid, Sn and AccountName. AccountId and OperatorId come from
 * AccountHelper.getAccountId2, which gives an empty string when no user is loaded.
 */
package com.brirafen.couriers.request;

import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一请求体工厂类
 */
public class ServiceRequestParams {

    /**
     * Yields the same key set as buildExpressUploadParams.
     */
    public static Map<String, String> buildDeviceUploadParams(String dt, String sn, String oprAccount, String appDeviceSn, String expressNo, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("Mid", mid);
        params.put("Ts", System.currentTimeMillis() + "");
        params.put("Version", "1.0");
        // Sign must follow the puts of Dt, Mid and Sn because signRequestBody reads them back from
        // the map; reordering would hash null for any not yet present.
        params.put("Sign", signRequestBody(params, signKey));

        params.put("AccountId", AccountHelper.getAccountId2());
        params.put("AppDeviceSn", appDeviceSn);
        params.put("ExpressNo", expressNo);
        params.put("OprAccount", oprAccount);
        return params;
    }

    public static Map<String, String> buildDeviceBindParams(String dt, String sn, String oprAccount, String appDeviceSn, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("Mid", mid);
        params.put("Ts", System.currentTimeMillis() + "");
        params.put("Version", "1.0");
        params.put("Sign", signRequestBody(params, signKey));
        params.put("AccountId", AccountHelper.getAccountId2());
        params.put("AppDeviceSn", appDeviceSn);
        params.put("OprAccount", oprAccount);
        return params;
    }


    /**
     * Unlike the other builders here, OperatorId and Ts are added after a keyless login signature,
     * and the version key is spelled Ver.
     */
    public static Map<String, String> buildAccountLoginParams(String dt, String sn, String accountName, String accountPwd, String mid) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("AccountName", accountName);
        params.put("AccountPwd", accountPwd);
        params.put("Mid", mid);
        params.put("Ver", "1.0");
        params.put("Sign", computeLoginSign(params));
        params.put("OperatorId", AccountHelper.getAccountId2());
        params.put("Ts", System.currentTimeMillis() + "");
        return params;
    }

    /**
     * Appends the millisecond clock directly with no separator, so the caller supplies any query
     * key: for url u= at time 1000 the result is u=1000.
     */
    public static String appendTimestamp(String url) {
        return url+System.currentTimeMillis();
    }

    private static String computeLoginSign(Map<String, String> params) {

        // Input is Dt, Mid, Sn and AccountName joined with no separator; a null value contributes
        // the literal text null.
        return ParamEncryptor.digest((params.get("Dt") + params.get("Mid") + params.get("Sn") + params.get("AccountName"))
                .getBytes());
    }

    /**
     * PassWord and HistoryMobile are put after Sign, so they do not affect the signature.
     */
    public static Map<String, String> buildPasswordResetParams(String dt, String sn, String appDeviceSn, String passWord, String oprAccount, String mid, String signKey, String historyMobile) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("Mid", mid);
        params.put("Ts", System.currentTimeMillis() + "");
        params.put("Version", "1.0");
        params.put("Sign", signRequestBody(params, signKey));
        params.put("AppDeviceSn", appDeviceSn);
        params.put("PassWord", passWord);
        params.put("OprAccount", oprAccount);
        params.put("AccountId", AccountHelper.getAccountId2());
        params.put("HistoryMobile", historyMobile);
        return params;
    }


    public static Map<String, String> buildUserLoginParams(String dt, String sn, String userPassword, String userPhone, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("Mid", mid);
        params.put("Ts", System.currentTimeMillis() + "");
        params.put("Version", "1.0");
        params.put("Sign", signRequestBody(params, signKey));
        params.put("UserPhone", userPhone);
        params.put("UserPassword", userPassword);
        params.put("AccountId", AccountHelper.getAccountId2());
        return params;
    }


    /**
     * 计算并构造请求体签名
     * */
    private static String signRequestBody(Map<String, String> params, String signKey) {
        // Concatenation order is Dt, Mid, Sn, key: Dt=1, Mid=2, Sn=3 and key k give digest input
        // 123k, encoded with the platform default charset.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(params.get("Dt"));
        stringBuffer.append(params.get("Mid"));
        stringBuffer.append(params.get("Sn"));
        stringBuffer.append(signKey);
        return ParamEncryptor.digest(stringBuffer.toString().getBytes());
    }


    public static Map<String, String> buildExpressCompanyParams(
            String dt, String sn, String oprAccount, String expressCompany,
            String appDeviceSn, String expressNo, String recvPhone, String boxType, String mid, String signKey) {
        // ExpressCompany, RecvPhone and BoxType join the map after Sign and so are not signed.
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("Mid", mid);
        params.put("Ts", System.currentTimeMillis() + "");
        params.put("Version", "1.0");
        params.put("Sign", signRequestBody(params, signKey));
        params.put("AccountId", AccountHelper.getAccountId2());
        params.put("AppDeviceSn", appDeviceSn);
        params.put("ExpressNo", expressNo);
        params.put("ExpressCompany", expressCompany);
        params.put("RecvPhone", recvPhone);
        params.put("BoxType", boxType);
        params.put("OprAccount", oprAccount);
        return params;
    }

    public static Map<String, String> buildExpressUploadParams(String dt, String sn, String oprAccount, String appDeviceSn, String expressNo, String mid, String signKey) {
        Map<String, String> params = new HashMap<>();
        params.put("Dt", dt);
        params.put("Sn", sn);
        params.put("Mid", mid);
        params.put("Ts", System.currentTimeMillis() + "");
        params.put("Version", "1.0");
        params.put("Sign", signRequestBody(params, signKey));
        params.put("AccountId", AccountHelper.getAccountId2());
        params.put("AppDeviceSn", appDeviceSn);
        params.put("ExpressNo", expressNo);
        params.put("OprAccount", oprAccount);
        return params;
    }
}
