/*
 * Holds two float amounts, GetMoney and OutMoney, both 0 until set; the getter name getGetMoney
 * comes straight from the field name.
 */
package com.brirafen.courier.db.bean;

//钱包交易的金钱实体类
public class WalletTradeMoneyBean {


    /**
     * GetMoney : 100
     * OutMoney : 0
     */

    private float GetMoney;
    private float OutMoney;

    public float getGetMoney() {
        return GetMoney;
    }

    public void setGetMoney(float GetMoney) {
        this.GetMoney = GetMoney;
    }

    public float getOutMoney() {
        return OutMoney;
    }

    public void setOutMoney(float OutMoney) {
        this.OutMoney = OutMoney;
    }
}
