/*
 * Holds four strings: an account mobile, a description, a remark and a server submit time, with
 * plain accessors and no validation. The submit time is text, not a parsed date, so comparing or
 * ordering by it requires parsing it first.
 */
package com.brirafen.couriers.bean;

public class DelayBean {

    private String AccountMobile;
    private String Describe;
    private String Remark;
    private String SubmitServerTime;

    public String getAccountMobile() {
        return AccountMobile;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSubmitServerTime() {
        return SubmitServerTime;
    }

    public void setAccountMobile(String accountMobile) {
        AccountMobile = accountMobile;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSubmitServerTime(String submitServerTime) {
        SubmitServerTime = submitServerTime;
    }
}
