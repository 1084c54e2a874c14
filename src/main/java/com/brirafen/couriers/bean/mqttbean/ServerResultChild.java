/*
 * Flat holder for the Data part of a server reply. It carries box and desk identifiers, express
 * and order details, phone numbers, a token, statuses and counts of usable big, middle and small
 * cells. Each field is read and written only through a matching getter and setter with no logic
 * between them. Fields the sender never sets keep Java defaults: null for Strings and 0 for ints.
 */
package com.brirafen.couriers.bean.mqttbean;

public class ServerResultChild {


    private String BoxCode;
    private String BoxNo;
    /**
     * DeskBoxNo is an int here, while SendOrderBean keeps the same name as a String.
     */
    private int DeskBoxNo;
    private String DeskNo;
    private String SubBoxNo;
    private String OprAccount;
    private String ExpressNo;
    private String RecvPhone;
    /**
     * Like the other int fields, an absent TimeOutNum reads the same as a count of zero.
     */
    private int TimeOutNum;
    private int CellStatus;
    private String DeviceName;
    private int BoxStatus;
    /**
     * Only three sizes are counted here, whereas GridOutBean2 also carries an XLarge count.
     */
    private int UseAbleBigNum;
    private int UseAbleMiddleNum;
    private int UseAbleSmallNum;
    private String Phone;
    private int OrderStatus;
    private String Token;
    private String ExpressId;
    /**
     * ExpressCompany is an int code, while ExpressId and ExpressNo are Strings.
     */
    private int ExpressCompany;
    private String OrderId;

    public String getBoxCode() {
        return BoxCode;
    }

    public String getBoxNo() {
        return BoxNo;
    }

    public int getBoxStatus() {
        return BoxStatus;
    }

    public int getCellStatus() {
        return CellStatus;
    }

    public int getDeskBoxNo() {
        return DeskBoxNo;
    }

    public String getDeskNo() {
        return DeskNo;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public int getExpressCompany() {
        return ExpressCompany;
    }

    public String getExpressId() {
        return ExpressId;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getOprAccount() {
        return OprAccount;
    }

    public String getOrderId() {
        return OrderId;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRecvPhone() {
        return RecvPhone;
    }

    public String getSubBoxNo() {
        return SubBoxNo;
    }

    public int getTimeOutNum() {
        return TimeOutNum;
    }

    public String getToken() {
        return Token;
    }

    public int getUseAbleBigNum() {
        return UseAbleBigNum;
    }

    public int getUseAbleMiddleNum() {
        return UseAbleMiddleNum;
    }

    public int getUseAbleSmallNum() {
        return UseAbleSmallNum;
    }

    public void setBoxCode(String boxCode) {
        BoxCode = boxCode;
    }

    public void setBoxNo(String boxNo) {
        BoxNo = boxNo;
    }

    public void setBoxStatus(int boxStatus) {
        BoxStatus = boxStatus;
    }

    public void setCellStatus(int cellStatus) {
        CellStatus = cellStatus;
    }

    public void setDeskBoxNo(int deskBoxNo) {
        DeskBoxNo = deskBoxNo;
    }

    public void setDeskNo(String deskNo) {
        DeskNo = deskNo;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setExpressCompany(int expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setExpressId(String expressId) {
        ExpressId = expressId;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setOprAccount(String oprAccount) {
        OprAccount = oprAccount;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setRecvPhone(String recvPhone) {
        RecvPhone = recvPhone;
    }

    public void setSubBoxNo(String subBoxNo) {
        SubBoxNo = subBoxNo;
    }

    public void setTimeOutNum(int timeOutNum) {
        TimeOutNum = timeOutNum;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUseAbleBigNum(int useAbleBigNum) {
        UseAbleBigNum = useAbleBigNum;
    }

    public void setUseAbleMiddleNum(int useAbleMiddleNum) {
        UseAbleMiddleNum = useAbleMiddleNum;
    }

    public void setUseAbleSmallNum(int useAbleSmallNum) {
        UseAbleSmallNum = useAbleSmallNum;
    }
}
