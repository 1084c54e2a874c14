/*
 * Holds one smart box's identifiers, its station and address, a distance, its counts of cells by
 * size and a count of pending send orders. Each field is private and has one getter and one
 * setter. The accessors store or return values unchanged, with no checks and no derived values. No
 * total across the four cell counts is computed here.
 */
package com.brirafen.couriers.bean;

/**
 * No constructor is declared, so Java supplies a no-argument one. Until setters run, the ints are
 * 0, the distance is 0.0, the booleans are false and the strings are null.
 */
public class SmartBox {
    /**
     * 智能箱id
     */
    private  int DeviceGroupId;

    /**
     * 智能箱编码
     */
    private String DeviceGroupSN;

    /**
     * 快递柜id
     */
    private  int DeviceId;

    /**
     * 智能柜编号
     */
    private String CustomerSN;

    /**
     * 详细地址
     */
    private String DetailAddress;

    /**
     * 站点id
     */
    private  int StationId;

    /**
     * 站点名称
     */
    private  String StationName;
    /**
     * 中格口数
     */
    private  int MiddleCellCount;

    /**
     * 待寄件订单数
     */
    private  int WaitPostOrder;

    /**
     * 是否有快递柜商业合作
     */
    private  boolean IsPact;

    /**
     * 是否租用
     */
    private  boolean IsRent;

    /**
     * 大格口数
     */
    private int BigCellCount;

    /**
     * 超大格口
     */
    private  int OversizeCellCount;

    /**
     * 小格口
     */
    private  int SmallCellCount;
    /**
     * 距离
     */
    private float Distance;

    public int getBigCellCount() {
        return BigCellCount;
    }

    public String getCustomerSN() {
        return CustomerSN;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public int getDeviceGroupId() {
        return DeviceGroupId;
    }

    public String getDeviceGroupSN() {
        return DeviceGroupSN;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    /**
     * Returns whatever float was last set, or 0.0 if it was never set. Neither its unit nor the
     * point it is measured from is fixed in this class.
     */
    public float getDistance() {
        return Distance;
    }

    public int getMiddleCellCount() {
        return MiddleCellCount;
    }

    public int getOversizeCellCount() {
        return OversizeCellCount;
    }

    public int getSmallCellCount() {
        return SmallCellCount;
    }

    public int getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public int getWaitPostOrder() {
        return WaitPostOrder;
    }

    /**
     * The boolean accessors are named isPact/setPact and isRent/setRent. JavaBeans introspection
     * therefore sees properties named pact and rent, not the field names IsPact and IsRent.
     */
    public boolean isPact() {
        return IsPact;
    }

    public boolean isRent() {
        return IsRent;
    }

    /**
     * There is no range check, so a negative count is stored exactly as given, and the same holds
     * for the other count setters.
     */
    public void setBigCellCount(int bigCellCount) {
        BigCellCount = bigCellCount;
    }

    public void setCustomerSN(String customerSN) {
        CustomerSN = customerSN;
    }

    public void setDetailAddress(String detailAddress) {
        DetailAddress = detailAddress;
    }

    public void setDeviceGroupId(int deviceGroupId) {
        DeviceGroupId = deviceGroupId;
    }

    public void setDeviceGroupSN(String deviceGroupSN) {
        DeviceGroupSN = deviceGroupSN;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public void setMiddleCellCount(int middleCellCount) {
        MiddleCellCount = middleCellCount;
    }

    public void setOversizeCellCount(int oversizeCellCount) {
        OversizeCellCount = oversizeCellCount;
    }

    public void setPact(boolean pact) {
        IsPact = pact;
    }

    public void setRent(boolean rent) {
        IsRent = rent;
    }

    public void setSmallCellCount(int smallCellCount) {
        SmallCellCount = smallCellCount;
    }

    public void setStationId(int stationId) {
        StationId = stationId;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setWaitPostOrder(int waitPostOrder) {
        WaitPostOrder = waitPostOrder;
    }
}
