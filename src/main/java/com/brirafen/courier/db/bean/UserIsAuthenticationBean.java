/*
 * Holds a user's real name, ID card number, an int account status and a remark, each stored and
 * returned unchanged.
 */
package com.brirafen.courier.db.bean;

// b判断用户是否已经认证实体类
public class UserIsAuthenticationBean {

    private String RealName;
    private String IdCard;
    /**
     * AccountStatus defaults to 0; its setter sits before getRemark and its getter at the end of
     * the class, but both use this same field.
     */
    private int AccountStatus;
    private String Remark;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public void setAccountStatus(int AccountStatus) {
        this.AccountStatus = AccountStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getAccountStatus() {
        return AccountStatus;
    }
}
