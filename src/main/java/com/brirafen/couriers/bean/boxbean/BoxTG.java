/*
 * Carries a password-setting command: the BoxBS identifiers plus the new password.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxTG extends BoxBS {
        /**
         * 为用户设置的沙子盒密码
         */

    private String password;

    /**
     * Unlike BoxCN and BoxCO, OprAccount comes first here, followed by AppDeviceSn and DeviceSn,
     * so positional calls must follow this order. OprAccount has no accessor in this class and is
     * set only here.
     */
    public BoxTG(String OprAccount, String AppDeviceSn, String  DeviceSn, String password){
        this.AppDeviceSn = AppDeviceSn;
        this.DeviceSn = DeviceSn;
        this.OprAccount = OprAccount;
        this.password = password;
    }

    public String getAppDeviceSn() {
        return AppDeviceSn;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public String getPassword() {
        return password;
    }

    public void setAppDeviceSn(String appDeviceSn) {
        AppDeviceSn = appDeviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
