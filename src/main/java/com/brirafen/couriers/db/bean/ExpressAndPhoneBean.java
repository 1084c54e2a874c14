/*
 * Pairs a receiver mobile number and a waybill number with a list of company ids, alongside a
 * numeric Code and a Msg string. Fields are stored and returned as given with no checks, so Code
 * reads 0 and the rest read null until set.
 */
package com.brirafen.couriers.db.bean;

import java.util.List;

/**
 * 快递公司和手机号对应
 */
public class ExpressAndPhoneBean {

    private int Code;

    private String Msg;

    private String ReceiverMobile;

    private List<Integer> ExpressCompanyIds;

    /** 运单号 */
    private String ExpressNo;

    public int getCode() {
        return Code;
    }

    /**
     * Returns the stored list itself rather than a copy, and it may be null.
     */
    public List<Integer> getExpressCompanyIds() {
        return ExpressCompanyIds;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getMsg() {
        return Msg;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setExpressCompanyIds(List<Integer> expressCompanyIds) {
        ExpressCompanyIds = expressCompanyIds;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }
}
