/*
 * Holds one dispatch order as a flat set of fields, each exposed through a plain getter and setter
 * with no checks or derived values. Several facts appear twice, once as an int code and once as
 * text, such as ExpressOutType with ExpressOutTypeCn and MsgSendStatus with MsgSendStatusCn. The
 * class never keeps these pairs in step. isClickLinger is the only field with an explicit initial
 * value and a lower-case name; it is separate from IsLinger and has its own accessor pair.
 */
package com.brirafen.couriers.bean;

/**
 * 用于派件订单
 */
public class DispatchOrderBean {

    /**
     * CellSn, DeviceCode and DeviceGroupAddress are plain strings, null until set, and nothing
     * here ties them to each other or to SmartBoxPosition.
     */
    private String CellSn;
    private String DeviceCode;
    private String DeviceGroupAddress;
    /**
     * An int that defaults to 0, so an unset company id cannot be told apart from an id of 0.
     */
    private int ExpressCompanyId;
    private String ExpressCompanyLogo;
    private String ExpressCompanyName;
    private String ExpressInOperatorMobile;
    /**
     * Times are kept as unparsed strings, so comparing or sorting orders by time needs parsing
     * first.
     */
    private String ExpressInTime;
    private String ExpressInTypeCn;
    private String ExpressNo;
    private String ExpressOutOperator;
    private String ExpressOutTime;
    /**
     * Setting ExpressOutType does not change ExpressOutTypeCn, and the reverse is also true; both
     * must be set together to stay consistent.
     */
    private int ExpressOutType;
    private String ExpressOutTypeCn;
    /**
     * These booleans default to false. Their accessors drop the Is prefix, so IsExpressOut is read
     * by isExpressOut() and written by setExpressOut().
     */
    private boolean IsExpressOut;
    private boolean IsLinger;
    private String LingerDuration;
    /**
     * As with the out type, MsgSendStatus and MsgSendStatusCn are independent. MsgStatusCn has no
     * int counterpart, and SmsSendStatus has no text counterpart.
     */
    private int MsgSendStatus;
    private String MsgSendStatusCn;
    private String MsgStatusCn;
    private String ReceiverMobile;
    private String SendOrderId;
    private String SmartBoxPosition;
    private int SmsSendStatus;
    private String StationAddress;
    private String StationName;
    private String StatusCn;
    private String SubsidiaryCode;
    /**
     * TotalCount is stored on each order, and no code here compares it with the size of any list.
     */
    private int TotalCount;
    /**
     * Password and Photo are stored and returned exactly as given.
     */
    private String Password;
    private String Photo;
    //本地变量 记录时候已点击滞留订单
    private boolean isClickLinger = false;

    public String getCellSn() {
        return CellSn;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getDeviceGroupAddress() {
        return DeviceGroupAddress;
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

    public String getExpressInOperatorMobile() {
        return ExpressInOperatorMobile;
    }

    public String getExpressInTime() {
        return ExpressInTime;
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

    /**
     * Returns the stored text; it is not computed from ExpressInTime or any other field.
     */
    public String getLingerDuration() {
        return LingerDuration;
    }

    public int getMsgSendStatus() {
        return MsgSendStatus;
    }

    public String getMsgSendStatusCn() {
        return MsgSendStatusCn;
    }

    public String getMsgStatusCn() {
        return MsgStatusCn;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getSendOrderId() {
        return SendOrderId;
    }

    public String getSmartBoxPosition() {
        return SmartBoxPosition;
    }

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public String getStationAddress() {
        return StationAddress;
    }

    public String getStationName() {
        return StationName;
    }

    public String getStatusCn() {
        return StatusCn;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoto() {
        return Photo;
    }

    /**
     * Reads the click flag, not IsLinger; isLinger() reads the latter.
     */
    public boolean isClickLinger() {
        return isClickLinger;
    }

    public boolean isExpressOut() {
        return IsExpressOut;
    }

    public boolean isLinger() {
        return IsLinger;
    }

    public void setCellSn(String cellSn) {
        CellSn = cellSn;
    }

    /**
     * Changes only isClickLinger; setLinger is the setter for IsLinger.
     */
    public void setClickLinger(boolean clickLinger) {
        isClickLinger = clickLinger;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setDeviceGroupAddress(String deviceGroupAddress) {
        DeviceGroupAddress = deviceGroupAddress;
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

    public void setExpressInOperatorMobile(String expressInOperatorMobile) {
        ExpressInOperatorMobile = expressInOperatorMobile;
    }

    public void setExpressInTime(String expressInTime) {
        ExpressInTime = expressInTime;
    }

    public void setExpressInTypeCn(String expressInTypeCn) {
        ExpressInTypeCn = expressInTypeCn;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setExpressOut(boolean expressOut) {
        IsExpressOut = expressOut;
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

    public void setLinger(boolean linger) {
        IsLinger = linger;
    }

    public void setLingerDuration(String lingerDuration) {
        LingerDuration = lingerDuration;
    }

    /**
     * Changes only the int code; MsgSendStatusCn keeps its previous text.
     */
    public void setMsgSendStatus(int msgSendStatus) {
        MsgSendStatus = msgSendStatus;
    }

    public void setMsgSendStatusCn(String msgSendStatusCn) {
        MsgSendStatusCn = msgSendStatusCn;
    }

    public void setMsgStatusCn(String msgStatusCn) {
        MsgStatusCn = msgStatusCn;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public void setSendOrderId(String sendOrderId) {
        SendOrderId = sendOrderId;
    }

    public void setSmartBoxPosition(String smartBoxPosition) {
        SmartBoxPosition = smartBoxPosition;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    public void setStationAddress(String stationAddress) {
        StationAddress = stationAddress;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setStatusCn(String statusCn) {
        StatusCn = statusCn;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        SubsidiaryCode = subsidiaryCode;
    }

    /**
     * Overwrites the count without checking its sign or range.
     */
    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
