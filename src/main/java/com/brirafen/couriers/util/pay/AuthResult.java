/*
 * Reads an authorisation answer map: resultStatus is copied as is, and the result text is split on
 * "&" into key=value pairs. Only result_code and auth_code are kept from those pairs. A null map
 * or an absent result leaves the fields null.
 */
package com.brirafen.couriers.util.pay;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: status, and from its result text the result code and
 * auth code ("result_code=200&auth_code=...").
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> raw, boolean removeBrackets) {
        resultStatus = raw == null ? null : raw.get("resultStatus");
        String result = raw == null ? null : raw.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                // Limit 2 splits at the first "=" only, so "auth_code=a=b" keeps "a=b". A pair
                // with no "=" is skipped.
                String[] kv = pair.split("=", 2);
                if (kv.length < 2) {
                    continue;
                }
                // With removeBrackets every double quote is dropped, so "\"200\"" becomes 200. A
                // repeated key keeps its last value.
                String value = removeBrackets ? kv[1].replace("\"", "") : kv[1];
                if ("result_code".equals(kv[0])) {
                    resultCode = value;
                } else if ("auth_code".equals(kv[0])) {
                    authCode = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
