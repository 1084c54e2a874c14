/*
 * Holds one parcel record at a smart-box station: where it sits (device code, cell number, shelf
 * number, box position), who put it in and took it out and when, the company and waybill, the
 * receiver's mobile and pickup code, SMS status, two payment amounts and arrival details. Every
 * accessor is a plain field read or write with no checks or conversion. Times are kept as strings,
 * so no format is enforced here, and int and float fields read 0 or 0.0f until set.
 */
package com.brirafen.couriers.db.bean;

public class ExpressOrderBean {

    /**
     * Kept as an int, while MessageBean keeps its company id as a String, so values moved between
     * the two need converting.
     */
    private int ExpressCompanyId;
    /** 机器编号 */
    private String DeviceCode;
    /** 箱门序号 */
    private String CellSn;
    /** 智能柜名称 */
    private String StationName;
    /**
     * ExpressInType holds the in-type as a number and ExpressInTypeCn holds a text form beside it;
     * the two are set separately and nothing here keeps them in step.
     */
    private int ExpressInType;
    private String ExpressInTypeCn;
    private String ExpressInOperator;
    private String ExpressInTime;
    private String ExpressCompanyLogo;
    private String ExpressCompanyName;
    private String ExpressNo;
    private String ReceiverMobile;
    /** 取件码 */
    private String Password;
    private String SmartBoxPosition;
    private String ExpressOutOperator;
    private String ExpressOutTime;
    /**
     * ExpressOutType and ExpressOutTypeCn are likewise independent fields, so updating one leaves
     * the other unchanged.
     */
    private int ExpressOutType;
    /** 箱号 */
    private String ShelfNo;
    private String ExpressOutTypeCn;
    /**
     * SmsSendStatus is a bare int with no named values here; it is 0 until set.
     */
    private int SmsSendStatus;
    private String SubsidiaryCode;
    /**
     * Both amounts are binary floats, so a value like 0.1 is held only approximately.
     */
    private float ArrivePayAmount;
    private float InsteadPayAmount;
    private String SendOrderId;
    private String ArriveStationTime;
    private String ArriveStationOperator;
    private String Photo;
    /**
     * MsgStatusCn is text only; this bean has no numeric message status field to go with it.
     */
    private String MsgStatusCn;


    public float getArrivePayAmount() {
        return ArrivePayAmount;
    }

    public String getArriveStationOperator() {
        return ArriveStationOperator;
    }

    public String getArriveStationTime() {
        return ArriveStationTime;
    }

    public String getCellSn() {
        return CellSn;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public int getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public String getExpressCompanyLogo() {
        return ExpressCompanyLogo;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public String getExpressInOperator() {
        return ExpressInOperator;
    }

    public String getExpressInTime() {
        return ExpressInTime;
    }

    public int getExpressInType() {
        return ExpressInType;
    }

    public String getExpressInTypeCn() {
        return ExpressInTypeCn;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getExpressOutOperator() {
        return ExpressOutOperator;
    }

    public String getExpressOutTime() {
        return ExpressOutTime;
    }

    public int getExpressOutType() {
        return ExpressOutType;
    }

    public String getExpressOutTypeCn() {
        return ExpressOutTypeCn;
    }

    public float getInsteadPayAmount() {
        return InsteadPayAmount;
    }

    public String getMsgStatusCn() {
        return MsgStatusCn;
    }

    /**
     * Returns the pickup code held in Password exactly as set, with no masking.
     */
    public String getPassword() {
        return Password;
    }

    /**
     * Photo is a plain string; nothing here checks whether it holds an address or other content.
     */
    public String getPhoto() {
        return Photo;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getSendOrderId() {
        return SendOrderId;
    }

    public String getShelfNo() {
        return ShelfNo;
    }

    public String getSmartBoxPosition() {
        return SmartBoxPosition;
    }

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public String getStationName() {
        return StationName;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    /**
     * Accepts any float, including negative values, with no rounding.
     */
    public void setArrivePayAmount(float arrivePayAmount) {
        ArrivePayAmount = arrivePayAmount;
    }

    public void setArriveStationOperator(String arriveStationOperator) {
        ArriveStationOperator = arriveStationOperator;
    }

    public void setArriveStationTime(String arriveStationTime) {
        ArriveStationTime = arriveStationTime;
    }

    public void setCellSn(String cellSn) {
        CellSn = cellSn;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public void setExpressCompanyLogo(String expressCompanyLogo) {
        ExpressCompanyLogo = expressCompanyLogo;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public void setExpressInOperator(String expressInOperator) {
        ExpressInOperator = expressInOperator;
    }

    /**
     * Stores the time string as given; the bean does not parse it, so an invalid or empty time
     * passes through unchanged.
     */
    public void setExpressInTime(String expressInTime) {
        ExpressInTime = expressInTime;
    }

    public void setExpressInType(int expressInType) {
        ExpressInType = expressInType;
    }

    public void setExpressInTypeCn(String expressInTypeCn) {
        ExpressInTypeCn = expressInTypeCn;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setExpressOutOperator(String expressOutOperator) {
        ExpressOutOperator = expressOutOperator;
    }

    public void setExpressOutTime(String expressOutTime) {
        ExpressOutTime = expressOutTime;
    }

    public void setExpressOutType(int expressOutType) {
        ExpressOutType = expressOutType;
    }

    public void setExpressOutTypeCn(String expressOutTypeCn) {
        ExpressOutTypeCn = expressOutTypeCn;
    }

    public void setInsteadPayAmount(float insteadPayAmount) {
        InsteadPayAmount = insteadPayAmount;
    }

    public void setMsgStatusCn(String msgStatusCn) {
        MsgStatusCn = msgStatusCn;
    }

    /**
     * Stores the pickup code as given; null and empty strings are accepted.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public void setSendOrderId(String sendOrderId) {
        SendOrderId = sendOrderId;
    }

    public void setShelfNo(String shelfNo) {
        ShelfNo = shelfNo;
    }

    public void setSmartBoxPosition(String smartBoxPosition) {
        SmartBoxPosition = smartBoxPosition;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        SubsidiaryCode = subsidiaryCode;
    }

}
