/*
 * Builds a password-input command from the three BoxBS identifiers plus a password, all given once
 * through the constructor and exposed through getters and setters.
 */
package com.brirafen.couriers.bean.boxbean;

/**
 * 输入命令
 */

public class BoxCN extends BoxBS {
    /**
     * 当用户的沙子盒密码， 不在本地记录的密码凭据中则调用本协议。
     */

    private String DesPassword;

    /**
     * Assigns the inherited protected fields directly, since BoxBS declares no constructor. No
     * argument is checked, so null or empty values are stored as given. Order is AppDeviceSn,
     * DeviceSn, OprAccount, then the password.
     */
    public BoxCN(String AppDeviceSn, String DeviceSn, String OprAccount, String DesPassword) {
        this.AppDeviceSn = AppDeviceSn;
        this.DeviceSn = DeviceSn;
        this.OprAccount = OprAccount;
        this.DesPassword = DesPassword;
    }

    public String getAppDeviceSn() {
        return AppDeviceSn;
    }

    public String getDesPassword() {
        return DesPassword;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public String getOprAccount() {
        return OprAccount;
    }

    public void setAppDeviceSn(String appDeviceSn) {
        AppDeviceSn = appDeviceSn;
    }

    public void setDesPassword(String desPassword) {
        DesPassword = desPassword;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public void setOprAccount(String oprAccount) {
        OprAccount = oprAccount;
    }

}
