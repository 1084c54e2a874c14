/*
 * Pairs an int balance type with a tip message. The sample pairs type 1 with a low-balance prompt,
 * but no mapping between the two is kept here.
 */
package com.brirafen.couriers.db.bean;

/**
 * @Description 短信余额
 */
public class VerificationBean {

    /**
     * BalanceType : 1
     * MessageTip : 余额不足，点击充值
     */

    private int BalanceType;
    private String MessageTip;

    public int getBalanceType() {
        return BalanceType;
    }

    public String getMessageTip() {
        return MessageTip;
    }

    public void setBalanceType(int BalanceType) {
        this.BalanceType = BalanceType;
    }

    public void setMessageTip(String MessageTip) {
        this.MessageTip = MessageTip;
    }
}
