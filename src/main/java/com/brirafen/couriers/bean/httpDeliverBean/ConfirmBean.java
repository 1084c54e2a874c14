/*
 * Holds the outcome of confirming one express number: the number, a message and a success flag,
 * each read and written through plain getters and setters.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class ConfirmBean {

    private String ConfirmMsg;
    private String ExpressNo;
    /**
     * The accessors drop the Is prefix: they are isConfirmSuccess and setConfirmSuccess, and the
     * flag defaults to false.
     */
    private boolean IsConfirmSuccess;

    public String getConfirmMsg() {
        return ConfirmMsg;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public boolean isConfirmSuccess() {
        return IsConfirmSuccess;
    }

    public void setConfirmMsg(String confirmMsg) {
        ConfirmMsg = confirmMsg;
    }

    public void setConfirmSuccess(boolean confirmSuccess) {
        IsConfirmSuccess = confirmSuccess;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }
}
