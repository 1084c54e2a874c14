/*
 * Holds one wallet transaction: a float amount, an int type, a time string, an int money type, a
 * name and a picture path. Values are stored and returned unchanged, with no parsing of Time and
 * no resolving of PicUrl.
 */
package com.brirafen.courier.db.bean;

//钱包历史交易记录
public class WalletTradeHistoryBean {


    /**
     * Amount : 435.51
     * Type : 0
     * Time : 2015-09-28 05:10:40
     * MoneyType : 0
     * Name :
     * PicUrl : /Content/images/C1.png
     */

    private float Amount;
    /**
     * Type and MoneyType default to 0 and Amount to 0.0 when unset, so an unfilled record reads as
     * a zero amount of type 0.
     */
    private int Type;
    private String Time;
    private int MoneyType;
    private String Name;
    private String PicUrl;

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getMoneyType() {
        return MoneyType;
    }

    public void setMoneyType(int MoneyType) {
        this.MoneyType = MoneyType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }
}
