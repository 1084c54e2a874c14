/*
 * Holds a close-lid reply as five values set together in the constructor. It does no parsing or
 * checking, so whatever builds it must already have decoded the reply.
 */
package com.brirafen.couriers.bean.boxbean;

/**
 * 下发箱盖关闭命令返回数据
 */

public class CloseBoxRsp {
    /**
     * 关闭的箱子号（大于0000为主箱，小于0000为副箱，副箱暂时保留，主箱从1001开始）
     */

    private int boxNo;
    /**
     * 当前存件的运单号
     */

    private String orderId;
    /**
     * 当前存件的手机号
     */

    private String phone;
    /**
     * 当前需要存件的箱子数量，如果 openBoxNum-0（true） 说明存件完毕
     * openBoxNum-0（false） 说明还需要开口包继续存件
     */

    private int openBoxNum;
    /**
     * 此箱子是否是新风箱
     */

    private boolean isNewVision;

    /**
     * boxNo is not checked against the main or secondary box ranges. openBoxNum is stored as
     * given, and this class never compares it with zero, so deciding whether storing is finished
     * is left to the code that reads it.
     */
    public CloseBoxRsp(int boxNo, String orderId, String phone, int openBoxNum, boolean isNewVision){
        this.boxNo = boxNo;
        this.orderId = orderId;
        this.phone = phone;
        this.openBoxNum = openBoxNum;
        this.isNewVision = isNewVision;
    }


    public int getBoxNo() {
        return boxNo;
    }

    public int getOpenBoxNum() {
        return openBoxNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * isNewVision and setNewVision follow bean naming for a property called newVision, not the
     * field name.
     */
    public boolean isNewVision() {
        return isNewVision;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }

    public void setNewVision(boolean newVision) {
        isNewVision = newVision;
    }

    public void setOpenBoxNum(int openBoxNum) {
        this.openBoxNum = openBoxNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
