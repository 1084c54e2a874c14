/*
 * Holds a login lock state: whether the account is locked, with its message, and whether a
 * verification code is required, with its image string. Every accessor reads or writes one field
 * unchanged.
 */
package com.brirafen.couriers.bean;

public class VerifyCodeBean {


    /**
     * IsLock : false
     * LockMessage : null
     * IsRequireVerifyCode : false
     * VerifyCodeImg : null
     */

    private boolean IsLock;
    private String LockMessage;
    private boolean IsRequireVerifyCode;
    private String VerifyCodeImg;

    public String getLockMessage() {
        return LockMessage;
    }

    public String getVerifyCodeImg() {
        return VerifyCodeImg;
    }

    public boolean isLock() {
        return IsLock;
    }

    public boolean isRequireVerifyCode() {
        return IsRequireVerifyCode;
    }

    public void setLock(boolean lock) {
        IsLock = lock;
    }

    public void setLockMessage(String lockMessage) {
        LockMessage = lockMessage;
    }

    public void setRequireVerifyCode(boolean requireVerifyCode) {
        IsRequireVerifyCode = requireVerifyCode;
    }

    public void setVerifyCodeImg(String verifyCodeImg) {
        VerifyCodeImg = verifyCodeImg;
    }

    /**
     * Writes the same VerifyCodeImg field as setVerifyCodeImg, so whichever setter ran last
     * decides what getVerifyCodeImg returns; there is no separate Base64 field.
     */
    public void setVerifyCodeImgBase64(String verifyCodeImgBase64) {
        VerifyCodeImg = verifyCodeImgBase64;
    }
}
