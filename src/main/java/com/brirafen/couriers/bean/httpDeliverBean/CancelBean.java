/*
 * Holds the outcome of cancelling one express number: the number, a message and a success flag,
 * each read and written through plain getters and setters.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class CancelBean {

    private String CancelMsg;

    private String ExpressNo;

    /**
     * The accessors drop the Is prefix: they are isCancelSuccess and setCancelSuccess, and the
     * flag defaults to false.
     */
    private boolean IsCancelSuccess;

    public String getCancelMsg() {
        return CancelMsg;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public boolean isCancelSuccess() {
        return IsCancelSuccess;
    }

    public void setCancelMsg(String cancelMsg) {
        CancelMsg = cancelMsg;
    }

    public void setCancelSuccess(boolean cancelSuccess) {
        IsCancelSuccess = cancelSuccess;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }
}
