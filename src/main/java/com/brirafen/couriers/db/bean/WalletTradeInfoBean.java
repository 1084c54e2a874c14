/*
 * Holds wallet totals and unit prices: the account balance as text, and the profit, recharge,
 * message and voice amounts as floats, each through a plain getter and setter.
 */
package com.brirafen.couriers.db.bean;

/**
 * Description 钱包信息
 */
public class WalletTradeInfoBean {

    /**
     * AccountMoney : 0.83
     * ProfitMoney : 0
     * RechargeMoney : 2.0
     * ShortMessagePrice : 0.04
     * VoicePrice : 0.4
     */

    private String AccountMoney;
    private float ProfitMoney;
    private float RechargeMoney;
    /**
     * The price fields are floats, so a value such as 0.04 is held only approximately.
     */
    private float ShortMessagePrice;
    private float VoicePrice;

    /**
     * AccountMoney is a String while the other amounts are floats, so the sample 0.83 is kept as
     * text and must be parsed before any arithmetic.
     */
    public String getAccountMoney() {
        return AccountMoney;
    }

    public float getProfitMoney() {
        return ProfitMoney;
    }

    public float getRechargeMoney() {
        return RechargeMoney;
    }

    public float getShortMessagePrice() {
        return ShortMessagePrice;
    }

    public float getVoicePrice() {
        return VoicePrice;
    }

    public void setAccountMoney(String accountMoney) {
        AccountMoney = accountMoney;
    }

    public void setProfitMoney(float profitMoney) {
        ProfitMoney = profitMoney;
    }

    public void setRechargeMoney(float rechargeMoney) {
        RechargeMoney = rechargeMoney;
    }

    public void setShortMessagePrice(float shortMessagePrice) {
        ShortMessagePrice = shortMessagePrice;
    }

    public void setVoicePrice(float voicePrice) {
        VoicePrice = voicePrice;
    }
}
