/*
 * Carries four strings, AppId, MchId, OrderId and Sign, which are stored and returned unchanged.
 * The class neither computes Sign nor checks it against the other three fields. All four stay null
 * until their setters run.
 */
package com.brirafen.couriers.bean;

public class JDPayBean {

    private String AppId;
    private String MchId;
    private String OrderId;
    private String Sign;

    public String getAppId() {
        return AppId;
    }

    public String getMchId() {
        return MchId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getSign() {
        return Sign;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setMchId(String mchId) {
        MchId = mchId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
