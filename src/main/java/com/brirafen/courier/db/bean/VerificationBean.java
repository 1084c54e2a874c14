/*
 * Holds an int balance type and a tip message as plain fields; a new instance has BalanceType 0
 * and MessageTip null until the setters run.
 */
package com.brirafen.courier.db.bean;

public class VerificationBean {


    /**
     * BalanceType : 0
     * MessageTip : 监测到快递员钱包余额不足账期，请进行充值！
     */

    private int BalanceType;
    private String MessageTip;

    public int getBalanceType() {
        return BalanceType;
    }

    public void setBalanceType(int BalanceType) {
        this.BalanceType = BalanceType;
    }

    public String getMessageTip() {
        return MessageTip;
    }

    public void setMessageTip(String MessageTip) {
        this.MessageTip = MessageTip;
    }
}
