/*
 * Holds one message record that can also describe a bill, using int codes for message, pay, bill,
 * push and detail types alongside text and amount fields. It implements Serializable, and every
 * field is an int, float, boolean or String, so default serialization covers the whole object. The
 * accessors store and return values as given, except getTwoName, which turns null into an empty
 * string.
 */
package com.brirafen.courier.db.bean;

import java.io.Serializable;

//系统消息实体类
public class SystemMessageBean implements Serializable {

    private int UniqueId;// 编号
    private int MsgType;//	消息类型：1-系统消息；2-充值消息；3-到件消息；4-广告推广;5-流水信息
    private int PayMode;// 0-在线支付；1-易点贷款支付
    private int BillType;// 账单类型 0：充值，1：消费
    private String CreateBillTime;// 账单创建时间
    private String OrderNumber;// 订单号
    /**
     * Funds and ChangeFunds are stored as float, so amounts carry binary float precision and are
     * not rounded to cents here.
     */
    private float Funds;// 该张订单金额
    private String Remark;// 入账/出账说明
    private float ChangeFunds;// 变更款项
    private String RemindContent;// 提示内容
    private int PushMode;//通知方式：1-振动；2-震动加语音；
    private String CreateTime;// 创建时间
    /**
     * MsgStatus defaults to false when never set; its accessor is isMsgStatus.
     */
    private boolean MsgStatus;// 消息状态
    private int TwoType;//详细类型(2-充值到账，3-代扣充值，5-分拣费用，6-短信费用，7-语音费用，8-返还余额，9-返还易点贷款余额， 10-易点贷款还款，11-保证金扣款)
    private String TwoName;// 内部运营费用类型名称
    /**
     * title and picUrl have no code list or default handling; both stay null until set.
     */
    private String title;
    private String picUrl;

    public int getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(int UniqueId) {
        this.UniqueId = UniqueId;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public int getPayMode() {
        return PayMode;
    }

    public void setPayMode(int PayMode) {
        this.PayMode = PayMode;
    }

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int BillType) {
        this.BillType = BillType;
    }

    public String getCreateBillTime() {
        return CreateBillTime;
    }

    public void setCreateBillTime(String CreateBillTime) {
        this.CreateBillTime = CreateBillTime;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public float getFunds() {
        return Funds;
    }

    public void setFunds(float Funds) {
        this.Funds = Funds;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public float getChangeFunds() {
        return ChangeFunds;
    }

    public void setChangeFunds(float ChangeFunds) {
        this.ChangeFunds = ChangeFunds;
    }

    public String getRemindContent() {
        return RemindContent;
    }

    public void setRemindContent(String RemindContent) {
        this.RemindContent = RemindContent;
    }

    public int getPushMode() {
        return PushMode;
    }

    public void setPushMode(int PushMode) {
        this.PushMode = PushMode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public boolean isMsgStatus() {
        return MsgStatus;
    }

    public void setMsgStatus(boolean MsgStatus) {
        this.MsgStatus = MsgStatus;
    }

    public int getTwoType() {
        return TwoType;
    }

    public void setTwoType(int TwoType) {
        this.TwoType = TwoType;
    }

    /**
     * Returns an empty string instead of null, so a record with TwoName unset yields "" and
     * callers can append it or call length on it without a null check; the other string getters
     * can still return null.
     */
    public String getTwoName() {
        return TwoName == null ?  "" : TwoName;
    }

    public void setTwoName(String TwoName) {
        this.TwoName = TwoName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


}
