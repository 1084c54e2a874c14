/*
 * Holds one parcel's order number, phone and company code, fixed at construction, plus a box
 * number that is set afterwards.
 */
package com.brirafen.couriers.bean;

/**
 * The parcel being put into the locker on the LAN: order number, receiver phone, express company
 * code and, once the cabinet closed it, its box number.
 */
public class PackageOrder {
    private final String orderId;
    private final String phone;
    private final String code;
    /**
     * Stays 0 until setBoxNo is called.
     */
    private int boxNo;

    public PackageOrder(String orderId, String phone, String code) {
        this.orderId = orderId;
        this.phone = phone;
        this.code = code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public int getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }
}
