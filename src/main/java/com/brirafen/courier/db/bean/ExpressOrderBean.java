/*
 * Holds one parcel's record: number, receiver, courier company, charges, station, shelf and photo,
 * arrival, entry and exit times with their operators, SMS status, locker device, cell and
 * position, and a password. Each entry and exit code has a separate text label beside it, and no
 * method keeps the two in step. Setters store values unchecked, and getters return them unchanged.
 */
package com.brirafen.courier.db.bean;

public class ExpressOrderBean {

    /**
     * ExpressNo : 088200804733
     * ExpressCompanyName : 中通
     * ArrivePayAmount : 0.0
     * InsteadPayAmount : 0.0
     * ShelfNo :
     * Photo :
     * ArriveStationTime : 2018/4/9 15:47:25
     * ExpressInOperator :
     * ExpressOutOperator :
     * SmsSendStatus : 2
     * MsgStatusCn
     * ExpressInType
     * ExpressOutType
     * ExpressInTypeCn
     * ExpressOutTypeCn
     * DeviceCode
     * CellSn
     * SmartBoxPosition
     */


    private String ExpressNo;
    /**
     * Device code, cell serial and box position are plain strings with no format check, and all
     * three are null until set.
     */
    private String DeviceCode;
    private String CellSn;
    private String ReceiverMobile;
    private String ExpressCompanyName;
    private String ExpressCompanyLogo;
    /**
     * These labels are set independently of the ExpressInType and ExpressOutType codes; setting a
     * code leaves its label as it was, so callers must update both.
     */
    private String ExpressInTypeCn;               //进入方式 字符串 cn
    private String ExpressOutTypeCn;              //退出方式 字符串 cn
    private String MsgStatusCn;                   //短信状态 字符串 cn
    /**
     * An object that was never filled reads 0 here and in ExpressOutType, a value outside both
     * listed ranges, so 0 marks a missing code.
     */
    private int ExpressInType;                    //  进入方式  1=扫码入箱 2=录入快递号入箱 3=输入格口号入箱 4=读取mac地址入箱  5=箱内扫码入箱
    private int ExpressOutType;                   //  退出方式  1=管理员强制退出  2=app推送取件 3=短信推送取件  4=多次密码错误取件  5=智能柜取件
    /**
     * Amounts are float, which stores most decimal fractions only approximately: 0.1f holds
     * 0.100000001490116…, so adding ten such amounts gives about 1.0000001 rather than exactly 1.
     */
    private float ArrivePayAmount;
    private float InsteadPayAmount;
    private String StationName;
    /**
     * Shelf number and photo are strings; the class comment shows both as empty in its sample
     * record.
     */
    private String ShelfNo;
    private String Photo;
    /**
     * All times here are text in whatever format was stored; nothing parses, orders or validates
     * them.
     */
    private String ArriveStationTime;
    private String ArriveStationOperator;
    private String ExpressInTime;
    private String ExpressInOperator;
    private String ExpressOutTime;
    private String ExpressOutOperator;
    /**
     * An int, with a sample value of 2 in the class comment, and 0 when never set.
     */
    private int SmsSendStatus;
    /**
     * An int here, while MessageBean holds ExpressCompanyId as a String, so moving a value between
     * the two needs a conversion such as Integer.parseInt.
     */
    private int ExpressCompanyId;
    private String Password;
    private String SmartBoxPosition;


    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public String getExpressCompanyLogo() {
        return ExpressCompanyLogo;
    }

    public void setExpressCompanyLogo(String expressCompanyLogo) {
        ExpressCompanyLogo = expressCompanyLogo;
    }

    public float getArrivePayAmount() {
        return ArrivePayAmount;
    }

    public void setArrivePayAmount(float arrivePayAmount) {
        ArrivePayAmount = arrivePayAmount;
    }

    public float getInsteadPayAmount() {
        return InsteadPayAmount;
    }

    public void setInsteadPayAmount(float insteadPayAmount) {
        InsteadPayAmount = insteadPayAmount;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getShelfNo() {
        return ShelfNo;
    }

    public void setShelfNo(String shelfNo) {
        ShelfNo = shelfNo;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getArriveStationTime() {
        return ArriveStationTime;
    }

    public void setArriveStationTime(String arriveStationTime) {
        ArriveStationTime = arriveStationTime;
    }

    public String getArriveStationOperator() {
        return ArriveStationOperator;
    }

    public void setArriveStationOperator(String arriveStationOperator) {
        ArriveStationOperator = arriveStationOperator;
    }

    public String getExpressInTime() {
        return ExpressInTime;
    }

    public void setExpressInTime(String expressInTime) {
        ExpressInTime = expressInTime;
    }

    public String getExpressInOperator() {
        return ExpressInOperator;
    }

    public void setExpressInOperator(String expressInOperator) {
        ExpressInOperator = expressInOperator;
    }

    public String getExpressOutTime() {
        return ExpressOutTime;
    }

    public void setExpressOutTime(String expressOutTime) {
        ExpressOutTime = expressOutTime;
    }

    public String getExpressOutOperator() {
        return ExpressOutOperator;
    }

    public void setExpressOutOperator(String expressOutOperator) {
        ExpressOutOperator = expressOutOperator;
    }

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    /**
     * Returns the raw code; match it against the list on the field, and treat 0 as not set.
     */
    public int getExpressInType() {
        return ExpressInType;
    }

    public void setExpressInType(int expressInType) {
        ExpressInType = expressInType;
    }

    /**
     * Works like getExpressInType but for the exit code, with 0 meaning not set.
     */
    public int getExpressOutType() {
        return ExpressOutType;
    }

    public void setExpressOutType(int expressOutType) {
        ExpressOutType = expressOutType;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getCellSn() {
        return CellSn;
    }

    public void setCellSn(String cellSn) {
        CellSn = cellSn;
    }

    public String getSmartBoxPosition() {
        return SmartBoxPosition;
    }

    public void setSmartBoxPosition(String smartBoxPosition) {
        SmartBoxPosition = smartBoxPosition;
    }

    public String getExpressInTypeCn() {
        return ExpressInTypeCn;
    }

    public void setExpressInTypeCn(String expressInTypeCn) {
        ExpressInTypeCn = expressInTypeCn;
    }

    public String getMsgStatusCn() {
        return MsgStatusCn;
    }

    public void setMsgStatusCn(String msgStatusCn) {
        MsgStatusCn = msgStatusCn;
    }

    public String getExpressOutTypeCn() {
        return ExpressOutTypeCn;
    }

    public void setExpressOutTypeCn(String expressOutTypeCn) {
        ExpressOutTypeCn = expressOutTypeCn;
    }

    /**
     * Returns 0 when no company id was set, because the field is a primitive int.
     */
    public int getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }
}
