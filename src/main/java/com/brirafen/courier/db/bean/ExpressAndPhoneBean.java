/*
 * Holds a parcel number, a receiver mobile, a list of courier company ids, and a code and message
 * pair.
 */
package com.brirafen.courier.db.bean;

import java.util.List;

public class ExpressAndPhoneBean {

    /**
     * ExpressNo : 3333
     * Code : 0
     * Msg :
     */
    private List<Integer> ExpressCompanyIds;

    public List<Integer> getExpressCompanyIds() {
        return ExpressCompanyIds;
    }

    public void setExpressCompanyIds(List<Integer> expressCompanyIds) {
        ExpressCompanyIds = expressCompanyIds;
    }

    private String ReceiverMobile;

    private String ExpressNo;

    /**
     * Defaults to 0 when never set, the same value the sample in the comment above shows.
     */
    private int Code;

    private String Msg;

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
