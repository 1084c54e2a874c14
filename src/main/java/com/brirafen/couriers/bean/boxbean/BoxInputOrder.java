/*
 * Bundles a command with the order data for placing a parcel in a desk. Every value comes through
 * the single constructor and none is checked or defaulted here.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxInputOrder {
    /**
     * 命令字
     */

    private String Cmd;

    /**
     * Desk number as a plain int; no range is checked.
     */
    private int Desk;
    /**
     * 远程订单Id，用于状态反馈
     */
    private String OrderId;
    /**
     * 取件人的手机号，如果为空则表示临时客件
     */

    private String Phone;
     /**
     * 快递单号，如果为空则自动生成
     */

    private String ExpressCode;
    /**
     * 操作人的账号，能在本机获取的应该获取不了
     */

    private String Operator;
     /**
      * 1-沙子盒用户， 2-本地用户
      */

    private int UserType;

    /**
     * Seven positional arguments, including four Strings in a row (OrderId, Phone, ExpressCode,
     * Operator), so a swapped pair compiles unnoticed. An empty Phone or ExpressCode is stored as
     * is; this class does not act on either being empty. UserType is an int here but a String in
     * BoxCU.
     */
    public BoxInputOrder(String Cmd, int Desk, String OrderId, String Phone, String ExpressCode, String Operator, int UserType) {
        this.Cmd = Cmd;
        this.Desk = Desk;
        this.OrderId = OrderId;
        this.Phone = Phone;
        this.ExpressCode = ExpressCode;
        this.Operator = Operator;
        this.UserType = UserType;
    }

    public String getCmd() {
        return Cmd;
    }

    public int getDesk() {
        return Desk;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public String getOperator() {
        return Operator;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getPhone() {
        return Phone;
    }

    public int getUserType() {
        return UserType;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setDesk(int desk) {
        Desk = desk;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
}
