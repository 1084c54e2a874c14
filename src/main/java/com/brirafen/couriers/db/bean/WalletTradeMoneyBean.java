/*
 * Pairs incoming and outgoing money totals as floats, such as 1.00 and 0.8 in the sample, through
 * plain getters and setters.
 */
package com.brirafen.couriers.db.bean;

/**
 * Description 钱包资金变动
 */
public class WalletTradeMoneyBean {

    /**
     * GetMoney : 1.00
     * OutMoney : 0.8
     */

    private float GetMoney;
    private float OutMoney;

    public float getGetMoney() {
        return GetMoney;
    }

    public float getOutMoney() {
        return OutMoney;
    }

    public void setGetMoney(float GetMoney) {
        this.GetMoney = GetMoney;
    }

    public void setOutMoney(float OutMoney) {
        this.OutMoney = OutMoney;
    }
}
