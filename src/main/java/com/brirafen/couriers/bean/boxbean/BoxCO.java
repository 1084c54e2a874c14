/*
 * Carries a pickup command: the BoxBS identifiers plus the code the user typed.
 */
package com.brirafen.couriers.bean.boxbean;

/**
 * 取件命令
 */

public class BoxCO extends BoxBS {
     /**
      * 用户输入的取件码
      */

    private String expressNo;

    /**
     * Argument order is AppDeviceSn, DeviceSn, OprAccount, expressNo. OprAccount has no getter or
     * setter in this class, so it can only be set here.
     */
    public BoxCO(String AppDeviceSn, String DeviceSn, String OprAccount, String expressNo) {
        this.expressNo = expressNo;
        this.AppDeviceSn = AppDeviceSn;
        this.DeviceSn = DeviceSn;
        this.OprAccount = OprAccount;
    }

    public String getAppDeviceSn() {
        return AppDeviceSn;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setAppDeviceSn(String appDeviceSn) {
        AppDeviceSn = appDeviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
