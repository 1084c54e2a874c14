/*
 * Describes the result of sending one order, holding its id, message, box and desk numbers, box
 * status, express number, recipient phone and a success flag. The class only stores and returns
 * these values, with no checks between setter and getter.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class SendOrderBean {


    /**
     * A boxed Long, so it reads as null when never set. Its accessors are named getPreSendOrder
     * and setPreSendOrder, without the Id.
     */
    private Long PreSendOrderId;
    private String SendMsg;
    private String BoxNo;
    private String DeskNo;
    /**
     * DeskBoxNo is a String here, while ServerResultChild keeps the same name as an int.
     */
    private String DeskBoxNo;
    /**
     * A plain int that reads as 0 when never set.
     */
    private int BoxStatus;
    private String ExpressNo;
    private String RecvPhone;
    private boolean IsSendSuccess;

    public String getBoxNo() {
        return BoxNo;
    }

    public int getBoxStatus() {
        return BoxStatus;
    }

    public String getDeskBoxNo() {
        return DeskBoxNo;
    }

    public String getDeskNo() {
        return DeskNo;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public Long getPreSendOrder() {
        return PreSendOrderId;
    }

    public String getRecvPhone() {
        return RecvPhone;
    }

    public String getSendMsg() {
        return SendMsg;
    }

    public boolean isSendSuccess() {
        return IsSendSuccess;
    }

    public void setBoxNo(String boxNo) {
        BoxNo = boxNo;
    }

    public void setBoxStatus(int boxStatus) {
        BoxStatus = boxStatus;
    }

    public void setDeskBoxNo(String deskBoxNo) {
        DeskBoxNo = deskBoxNo;
    }

    public void setDeskNo(String deskNo) {
        DeskNo = deskNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setPreSendOrder(Long preSendOrderId) {
        PreSendOrderId = preSendOrderId;
    }

    public void setRecvPhone(String recvPhone) {
        RecvPhone = recvPhone;
    }

    public void setSendMsg(String sendMsg) {
        SendMsg = sendMsg;
    }

    public void setSendSuccess(boolean sendSuccess) {
        IsSendSuccess = sendSuccess;
    }

}
