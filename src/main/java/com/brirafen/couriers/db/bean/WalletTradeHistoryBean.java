/*
 * One wallet history entry with an amount, an income-or-expense flag, a name, a picture path, a
 * time and a type, each through a plain getter and setter.
 */
package com.brirafen.couriers.db.bean;

/**
 * Description 修改明细
 */
public class WalletTradeHistoryBean {
    /*[
    [float]Amount//金额（当BillType==7 即代表升级会员价格）
    int]MoneyType//0：收入，1：支出
    [String]Name//操作类型名称（BillType==7 显示升级会员）
    [String]PicUrl//操作图片路径
    [String]Time//操作时间
    [int]Type//操作类型（BillType==7 即代表升级会员价格）
    ]*/
    /***"Amount":1,"Name":"充值","PicUrl":"系统配置图片路径","Time":"操作时间","Type":"操作类型"**/
    private float Amount;
    /**
     * Only 0 and 1 are described, but any int is stored; a new instance defaults to 0.
     */
    private int MoneyType;
    private String Name;
    private String PicUrl;
    /**
     * Time is held as text and not parsed.
     */
    private String Time;
    private int Type;

    /**
     * Amount is a float, so a value such as 0.1 is held only approximately; format it before
     * display.
     */
    public float getAmount() {
        return Amount;
    }

    public int getMoneyType() {
        return MoneyType;
    }

    public String getName() {
        return Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getTime() {
        return Time;
    }

    public int getType() {
        return Type;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public void setMoneyType(int moneyType) {
        MoneyType = moneyType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setType(int type) {
        Type = type;
    }
}
