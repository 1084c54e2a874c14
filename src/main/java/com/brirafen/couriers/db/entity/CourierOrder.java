/*
 * Carries one courier order as a mutable record: express number and company, receiver mobile, two
 * amounts, huoHao, a long Time, operating and delivery users, Type, upStatus, isCheck, and the
 * sign direction and picture URL. Values enter through the constructor or through setters after
 * the no-argument constructor, and leave only through the getters. No method checks, converts or
 * combines any field.
 */
package com.brirafen.couriers.db.entity;

public class CourierOrder {
    /**
     * Boxed Long, so unlike the primitive fields it can be null, and it is null after the
     * no-argument constructor.
     */
    private Long id;
    private String ExpressNo;
    private String ExpressCompanyId;
    private String ExpressName;
    private String ReceiverMobile;
    /**
     * Both amounts are kept as strings exactly as given; nothing here parses them or rejects
     * non-numeric text, so any arithmetic happens outside this class.
     */
    private String ArrivePayAmount;
    private String InsteadPayAmount;
    private String huoHao;
    /**
     * Primitive long, so it reads 0 rather than null when never set; the class attaches no unit to
     * it.
     */
    private long Time;
    private String operateUser;
    private int Type;
    /**
     * Not among the constructor's parameters, so every instance starts false and only setCheck
     * changes it.
     */
    private boolean isCheck;
    private int upStatus;
    private String signDirection;
    private String signPicUrl;
    private String deliveryUser;

    /**
     * Arguments map one-to-one onto fields in declaration order, skipping isCheck; many
     * neighbouring parameters share the String type, so swapping two of them still compiles and
     * silently stores values in the wrong fields.
     */
    public CourierOrder(Long id, String ExpressNo,String ExpressCompanyId,String ExpressName,String ReceiverMobile,String ArrivePayAmount,String InsteadPayAmount,String huoHao,long Time,String operateUser,int Type,int upStatus,String signDirection,String signPicUrl,String deliveryUser){
        this.id=id;
        this.ExpressNo=ExpressNo;
        this.ExpressCompanyId=ExpressCompanyId;
        this.ExpressName=ExpressName;
        this.ReceiverMobile=ReceiverMobile;
        this.ArrivePayAmount=ArrivePayAmount;
        this.InsteadPayAmount=InsteadPayAmount;
        this.huoHao=huoHao;
        this.Time=Time;
        this.operateUser=operateUser;
        this.Type=Type;
        this.upStatus=upStatus;
        this.signDirection=signDirection;
        this.signPicUrl=signPicUrl;
        this.deliveryUser=deliveryUser;
    }

    public String getArrivePayAmount() {
        return this.ArrivePayAmount;
    }

    public String getDeliveryUser() {
        return this.deliveryUser;
    }

    public String getExpressCompanyId() {
        return this.ExpressCompanyId;
    }

    public String getExpressName() {
        return this.ExpressName;
    }

    public String getExpressNo() {
        return this.ExpressNo;
    }

    public String getHuoHao() {
        return this.huoHao;
    }

    public Long getId() {
        return this.id;
    }

    public String getInsteadPayAmount() {
        return this.InsteadPayAmount;
    }

    public String getOperateUser() {
        return this.operateUser;
    }

    public String getReceiverMobile() {
        return this.ReceiverMobile;
    }

    public String getSignDirection() {
        return this.signDirection;
    }

    public String getSignPicUrl() {
        return this.signPicUrl;
    }

    public long getTime() {
        return this.Time;
    }

    public int getType() {
        return this.Type;
    }

    public int getUpStatus() {
        return this.upStatus;
    }

    /**
     * Reads isCheck through the boolean-property pattern, is-prefixed getter paired with setCheck,
     * rather than a get prefix.
     */
    public boolean isCheck() {
        return this.isCheck;
    }

    public void setArrivePayAmount(String ArrivePayAmount) {
        this.ArrivePayAmount = ArrivePayAmount;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDeliveryUser(String deliveryUser) {
        this.deliveryUser = deliveryUser;
    }

    public void setExpressCompanyId(String ExpressCompanyId) {
        this.ExpressCompanyId = ExpressCompanyId;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public void setExpressNo(String ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public void setHuoHao(String huoHao) {
        this.huoHao = huoHao;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsteadPayAmount(String InsteadPayAmount) {
        this.InsteadPayAmount = InsteadPayAmount;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public void setReceiverMobile(String ReceiverMobile) {
        this.ReceiverMobile = ReceiverMobile;
    }

    public void setSignDirection(String signDirection) {
        this.signDirection = signDirection;
    }

    public void setSignPicUrl(String signPicUrl) {
        this.signPicUrl = signPicUrl;
    }

    public void setTime(long Time) {
        this.Time = Time;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    /**
     * Leaves every reference field null and every primitive at zero or false, for callers that
     * fill the record through setters.
     */
    public CourierOrder() {
    }
}
