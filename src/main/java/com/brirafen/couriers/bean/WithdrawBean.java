/*
 * Holds withdrawal figures: a service charge and income funds as floats, plus IsNormal and an
 * Alipay account number as strings that may be null.
 */
package com.brirafen.couriers.bean;

public class WithdrawBean {

    /**
     * ServiceCharge : 0.99
     * IsNormal : null
     * IncomeFunds : 6698.00
     * AlipayNumber : null
     */

    private float ServiceCharge;
    /**
     * IsNormal is a String, not a boolean, so a null value stays distinct from any value that was
     * set.
     */
    private String IsNormal;
    private float IncomeFunds;
    private String AlipayNumber;

    public String getAlipayNumber() {
        return AlipayNumber;
    }

    public float getIncomeFunds() {
        return IncomeFunds;
    }

    public String getIsNormal() {
        return IsNormal;
    }

    public float getServiceCharge() {
        return ServiceCharge;
    }

    public void setAlipayNumber(String alipayNumber) {
        AlipayNumber = alipayNumber;
    }

    public void setIncomeFunds(float incomeFunds) {
        IncomeFunds = incomeFunds;
    }

    public void setIsNormal(String isNormal) {
        IsNormal = isNormal;
    }

    public void setServiceCharge(float serviceCharge) {
        ServiceCharge = serviceCharge;
    }
}
