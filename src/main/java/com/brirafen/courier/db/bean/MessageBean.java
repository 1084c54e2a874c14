/*
 * Holds one parcel message entry: receiver mobile, parcel number, company id and name, pickup
 * code, message and SMS status, station, time, entry method, a total count and a box position. It
 * extends SelectBean, so each instance also carries whatever that class declares.
 */
package com.brirafen.courier.db.bean;

public class MessageBean extends SelectBean {


    /**
     * MsgStatus and SmsSendStatus are separate ints; setting one leaves the other unchanged.
     */
    private int MsgStatus;
    private String ReceiverMobile;
    private String ExpressNo;
    /**
     * ExpressCompanyId is a String here but an int in ExpressOrderBean, so values passed between
     * the two need converting.
     */
    private String ExpressCompanyId;
    private String ExpressCompanyName;
    /**
     * Kept as text, a pickup code that begins with 0 keeps every digit: "0123" stays four
     * characters, where an int would hold 123.
     */
    private String PickupCode;            //取件码 字符串
    private int SmsSendStatus;             //发短信状态：大于0表示成功状态   0表示未发送
    private String StationId;
    private String Time;
    private int ExpressInType;                    //  进入方式  1=扫码入箱 2=录入快递号入箱 3=输入格口号入箱 4=读取mac地址入箱  5=箱内扫码入箱
    /**
     * TotalCount sits on each entry rather than on a list wrapper, so every instance carries its
     * own copy of the count.
     */
    private int TotalCount;
    private String SmartBoxPosition;

    public int getMsgStatus() {
        return MsgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        MsgStatus = msgStatus;
    }

    public String getPickupCode() {
        return PickupCode;
    }

    public void setPickupCode(String pickupCode) {
        PickupCode = pickupCode;
    }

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

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getExpressInType() {
        return ExpressInType;
    }

    public void setExpressInType(int expressInType) {
        ExpressInType = expressInType;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getSmartBoxPosition() {
        return SmartBoxPosition;
    }

    public void setSmartBoxPosition(String smartBoxPosition) {
        SmartBoxPosition = smartBoxPosition;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }
}
