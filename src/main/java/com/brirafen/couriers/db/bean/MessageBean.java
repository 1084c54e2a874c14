/*
 * Holds one message record about a parcel (receiver mobile, pickup code, waybill, in-type, company
 * id and name, message and SMS status, box position, time, station id and a total count) on top of
 * what it inherits from SelectBean. Every accessor passes a value straight through with no checks.
 */
package com.brirafen.couriers.db.bean;

public class MessageBean extends SelectBean {
    private String ReceiverMobile;
    private String PickupCode;
    private String ExpressNo;
    private int ExpressInType;
    /**
     * The company id is a String here, whereas ExpressOrderBean and ExpressCompanyId keep it as an
     * int, so moving ids between them needs a conversion such as Integer.parseInt, which throws on
     * non-numeric text.
     */
    private String ExpressCompanyId;
    private String ExpressCompanyName;
    /**
     * MsgStatus and SmsSendStatus are separate ints with no named values here, each 0 until set.
     */
    private int MsgStatus;
    private String SmartBoxPosition;
    private String Time;
    private String StationId;
    private int SmsSendStatus;
    /**
     * TotalCount is a per-object int that reads 0 until set; nothing here ties it to the size of
     * any collection.
     */
    private int TotalCount;

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getSmartBoxPosition() {
        return SmartBoxPosition;
    }

    public void setSmartBoxPosition(String smartBoxPosition) {
        SmartBoxPosition = smartBoxPosition;
    }


    public int getMsgStatus() {
        return MsgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        MsgStatus = msgStatus;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }


    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getPickupCode() {
        return PickupCode;
    }

    public void setPickupCode(String pickupCode) {
        PickupCode = pickupCode;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public int getExpressInType() {
        return ExpressInType;
    }

    public void setExpressInType(int expressInType) {
        ExpressInType = expressInType;
    }

    public String getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }
}
