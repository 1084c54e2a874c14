/*
 * Serializable message record that combines fields for several message kinds, grouped by its
 * section markers into pushed-notice fields, shared fields, account-change fields and one read
 * flag. Which groups carry values depends on MsgType, but the class never checks this. Every
 * getter except getTwoName returns its field unchanged, and every setter only assigns.
 */
package com.brirafen.couriers.db.bean;

import java.io.Serializable;

/**
 * 系统推送
 */
public class SystemMessageBean implements Serializable {

    /*********系统推送*********/
    private String title;//推送标题
    private String picUrl;//小图地址
    private String Remark;//推送描述

    /**
     * Stored as a plain int, so a value outside the listed codes is kept as it is; 0 is both the
     * default and the unknown code.
     */
    private int MsgType;//0=未知消息，1账户充值消息，2=账户扣款消息,3=系统推送，4=物流推送

    /*********公用对象*********/
    private String CreateBillTime;//信息创建时间
    private String RemindContent;//信息内容

    /*********账户消息*********/
    //账户信息Info
    private int PushMode;//信息对象，0账户，1运单
    private int BillType;//信息类型，0 运单短信，1 运单语音，2 流量，3 推送，4 充值，5 余额退款，6 升级会员，7 认证
    private int PayMode;//1、余额 2、微信
    /**
     * Funds and ChangeFunds are floats, so an amount such as 0.1 is held only approximately.
     */
    private float Funds;//缴费金额

    private float ChangeFunds;//改变金额
    private String OrderNumber;//关联订单ID
    private String CreateTime;//到账时间，订单创建时间
    private String TwoName;// 二级快递公司名称
    /**
     * UniqueId is an int, so its default of 0 looks the same as an id of 0.
     */
    private int UniqueId;// 扣款关联ID，标识为唯一值
    private int TwoType;// 二级快递公司分类

    /*********物流消息*********/
    private boolean MsgStatus; //读取状态 false未读，true已读

    public int getBillType() {
        return BillType;
    }

    public float getChangeFunds() {
        return ChangeFunds;
    }

    public String getCreateBillTime() {
        return CreateBillTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public float getFunds() {
        return Funds;
    }

    public int getMsgType() {
        return MsgType;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public int getPayMode() {
        return PayMode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPushMode() {
        return PushMode;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRemindContent() {
        return RemindContent;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Maps a null TwoName to an empty string, so callers can display or concatenate it without a
     * null check; a non-null value, including an empty one, is returned unchanged.
     */
    public String getTwoName() {
        return TwoName == null ? "" : TwoName;
    }

    public int getTwoType() {
        return TwoType;
    }

    public int getUniqueId() {
        return UniqueId;
    }

    /**
     * Returns false on a new instance, which the field comment maps to unread, until
     * setMsgStatus(true) is called.
     */
    public boolean isMsgStatus() {
        return MsgStatus;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public void setChangeFunds(float changeFunds) {
        ChangeFunds = changeFunds;
    }

    public void setCreateBillTime(String createBillTime) {
        CreateBillTime = createBillTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFunds(float funds) {
        Funds = funds;
    }

    public void setMsgStatus(boolean msgStatus) {
        MsgStatus = msgStatus;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public void setPayMode(int payMode) {
        PayMode = payMode;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPushMode(int pushMode) {
        PushMode = pushMode;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRemindContent(String remindContent) {
        RemindContent = remindContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwoName(String twoName) {
        TwoName = twoName;
    }

    public void setTwoType(int twoType) {
        TwoType = twoType;
    }

    public void setUniqueId(int uniqueId) {
        UniqueId = uniqueId;
    }

}
