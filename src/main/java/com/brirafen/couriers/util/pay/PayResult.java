/*
 * Copies the resultStatus, result and memo entries of a payment answer map into read-only fields.
 * A null map or a missing key leaves the field null.
 */
package com.brirafen.couriers.util.pay;

import java.util.Map;

/**
 * The answer of an Alipay payment: status ("9000" paid), result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> raw) {
        resultStatus = raw == null ? null : raw.get("resultStatus");
        result = raw == null ? null : raw.get("result");
        memo = raw == null ? null : raw.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
