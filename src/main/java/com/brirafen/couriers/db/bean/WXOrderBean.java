/*
 * Holds the seven values of a payment order, named after the sample keys, each through a plain
 * getter and setter. Every field is a String, including the numeric timestamp.
 */
package com.brirafen.couriers.db.bean;

/**
 * Description 微信订单生成
 */
public class WXOrderBean {
    /**
     * AppId : YOUR_WECHAT_APP_ID
     * NonceStr : YOUR_NONCE_STR
     * Package : currencyWechat//Sign
     * PartnerId : YOUR_PARTNER_ID
     * PrepayId : YOUR_PREPAY_ID
     * Sign : YOUR_SIGN
     * TimeStamp : 1474275252
     */

    private String AppId;
    private String NonceStr;
    /**
     * The capitalized name Package is a legal identifier, unlike the keyword package, and it
     * matches the sample key.
     */
    private String Package;
    private String PartnerId;
    private String PrepayId;
    private String Sign;
    /**
     * Kept as a String, so received text such as 1474275252 is passed on unchanged, with no
     * numeric conversion.
     */
    private String TimeStamp;

    public String getAppId() {
        return AppId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getPackage() {
        return Package;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getSign() {
        return Sign;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public void setNonceStr(String NonceStr) {
        this.NonceStr = NonceStr;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public void setPartnerId(String PartnerId) {
        this.PartnerId = PartnerId;
    }

    public void setPrepayId(String PrepayId) {
        this.PrepayId = PrepayId;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

}
