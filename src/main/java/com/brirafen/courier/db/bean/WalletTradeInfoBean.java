/*
 * Holds wallet figures: the balance as a String and four prices or daily totals as float. Only
 * AccountMoney is text, so arithmetic with it needs parsing first, for example
 * Float.parseFloat("63.31") before comparing it with a float price. The float fields default to 0,
 * and AccountMoney defaults to null.
 */
package com.brirafen.courier.db.bean;

//钱包交易信息实体类
public class WalletTradeInfoBean {


    /**
     * AccountMoney : 63.31
     * ShortMessagePrice : 0
     * VoicePrice : 0
     * RechargeMoney : 0
     * ProfitMoney : 0
     */

    private String AccountMoney;//余额
    /**
     * Prices and daily totals are float, so they carry float precision and are not rounded here.
     */
    private float ShortMessagePrice;//短信单价
    private float VoicePrice;//语音单价
    private float RechargeMoney;//今日充值
    private float ProfitMoney;//今日收益

    public String getAccountMoney() {
        return AccountMoney;
    }

    public void setAccountMoney(String AccountMoney) {
        this.AccountMoney = AccountMoney;
    }

    public float getShortMessagePrice() {
        return ShortMessagePrice;
    }

    public void setShortMessagePrice(float ShortMessagePrice) {
        this.ShortMessagePrice = ShortMessagePrice;
    }

    public float getVoicePrice() {
        return VoicePrice;
    }

    public void setVoicePrice(float VoicePrice) {
        this.VoicePrice = VoicePrice;
    }

    public float getRechargeMoney() {
        return RechargeMoney;
    }

    public void setRechargeMoney(float RechargeMoney) {
        this.RechargeMoney = RechargeMoney;
    }

    public float getProfitMoney() {
        return ProfitMoney;
    }

    public void setProfitMoney(float ProfitMoney) {
        this.ProfitMoney = ProfitMoney;
    }
}
