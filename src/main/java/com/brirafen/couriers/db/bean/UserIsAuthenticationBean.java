/*
 * Holds an account status code with its remark text, plus identity card and real name strings,
 * each through a plain getter and setter.
 */
package com.brirafen.couriers.db.bean;

/**
 * 账号信息类：用来判断是否已认证
 */

public class UserIsAuthenticationBean {

    /**
     * AccountStatus : 0
     * Remark : 未认证
     */

    private int AccountStatus;
    /**
     * IdCard and RealName are absent from the sample, which pairs status 0 with its remark;
     * without a setter call they stay null.
     */
    private String IdCard;
    private String RealName;
    private String Remark;

    public int getAccountStatus() {
        return AccountStatus;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getRealName() {
        return RealName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setAccountStatus(int AccountStatus) {
        this.AccountStatus = AccountStatus;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
