/*
 * Holds one lease order for a station's cabinet grids. It records the account and tenant, the
 * station and device group, the lease period, the order status, and a count and fee for each of
 * four grid sizes. Callers write it through the setters and read it through the getters. Nothing
 * is derived or validated between fields. An unset field keeps its Java default: null for String
 * and 0 for int and float.
 */
package com.brirafen.couriers.bean;


/**
 * Unlike the shipment order bean, this class does not implement Serializable, so it cannot be
 * passed through standard Java serialization.
 */
public class LeaseOrderBean {


    private int AccountId;
    /**
     * Amount and the grid fees are float, a binary floating-point type, so a decimal value such as
     * 0.1 is stored only approximately. Summing fees can therefore differ slightly from a decimal
     * total.
     */
    private float Amount;
    /**
     * AppointmentTime and OrderOverTime are int, while CreateTime, StartTime, EndTime, LeaseTime,
     * ExprieTime and UpdateTime are strings. The two groups are kept in different forms, and no
     * conversion between them exists here.
     */
    private int AppointmentTime;
    private String CreateTime;
    private String DetailedAddress;
    /**
     * DeviceGroupSN is stored as a plain string. It is not checked against StationId.
     */
    private String DeviceGroupSN;
    private String EndTime;
    private String ExprieTime;
    /**
     * Each grid size (small, medium, large, oversize) has its own count and fee field. Amount is
     * stored separately and is not computed from them.
     */
    private float LargeGridFee;
    private int LargeGridNumber;
    /**
     * LeaseMode, OrderStatus and Type are raw ints with no mapping in this class. An unset value
     * reads as 0.
     */
    private int LeaseMode;
    private String LeaseTime;
    private float MediumGridFee;
    private int MediumGridNumber;
    private String OrderId;
    private int OrderOverTime;
    private int OrderStatus;
    private float OversizeGridFee;
    private int OversizeGridNumber;
    /**
     * ShardId, TenantId and AccountId are plain ints carried along with the order. Nothing here
     * uses them.
     */
    private int ShardId;
    private float SmallGridFee;
    private int SmallGridNumber;
    private String StartTime;
    private int StationId;
    private String StationName;
    private int TenantId;
    private int Type;
    private String UpdateTime;

    /**
     * Each getter returns its field directly, with no conversion or defaulting.
     */
    public int getAccountId() {
        return AccountId;
    }

    public float getAmount() {
        return Amount;
    }

    public int getAppointmentTime() {
        return AppointmentTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public String getDeviceGroupSN() {
        return DeviceGroupSN;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getExprieTime() {
        return ExprieTime;
    }

    public float getLargeGridFee() {
        return LargeGridFee;
    }

    public int getLargeGridNumber() {
        return LargeGridNumber;
    }

    public int getLeaseMode() {
        return LeaseMode;
    }

    public String getLeaseTime() {
        return LeaseTime;
    }

    public float getMediumGridFee() {
        return MediumGridFee;
    }

    public int getMediumGridNumber() {
        return MediumGridNumber;
    }

    public String getOrderId() {
        return OrderId;
    }

    public int getOrderOverTime() {
        return OrderOverTime;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public float getOversizeGridFee() {
        return OversizeGridFee;
    }

    public int getOversizeGridNumber() {
        return OversizeGridNumber;
    }

    public int getShardId() {
        return ShardId;
    }

    public float getSmallGridFee() {
        return SmallGridFee;
    }

    public int getSmallGridNumber() {
        return SmallGridNumber;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public int getTenantId() {
        return TenantId;
    }

    public int getType() {
        return Type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * Each setter stores its argument as given, so negative counts or fees are accepted.
     */
    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public void setAppointmentTime(int appointmentTime) {
        AppointmentTime = appointmentTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDetailedAddress(String detailedAddress) {
        DetailedAddress = detailedAddress;
    }

    public void setDeviceGroupSN(String deviceGroupSN) {
        DeviceGroupSN = deviceGroupSN;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExprieTime(String exprieTime) {
        ExprieTime = exprieTime;
    }

    public void setLargeGridFee(float largeGridFee) {
        LargeGridFee = largeGridFee;
    }

    public void setLargeGridNumber(int largeGridNumber) {
        LargeGridNumber = largeGridNumber;
    }

    public void setLeaseMode(int leaseMode) {
        LeaseMode = leaseMode;
    }

    public void setLeaseTime(String leaseTime) {
        LeaseTime = leaseTime;
    }

    public void setMediumGridFee(float mediumGridFee) {
        MediumGridFee = mediumGridFee;
    }

    public void setMediumGridNumber(int mediumGridNumber) {
        MediumGridNumber = mediumGridNumber;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderOverTime(int orderOverTime) {
        OrderOverTime = orderOverTime;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOversizeGridFee(float oversizeGridFee) {
        OversizeGridFee = oversizeGridFee;
    }

    public void setOversizeGridNumber(int oversizeGridNumber) {
        OversizeGridNumber = oversizeGridNumber;
    }

    public void setShardId(int shardId) {
        ShardId = shardId;
    }

    public void setSmallGridFee(float smallGridFee) {
        SmallGridFee = smallGridFee;
    }

    public void setSmallGridNumber(int smallGridNumber) {
        SmallGridNumber = smallGridNumber;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStationId(int stationId) {
        StationId = stationId;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setTenantId(int tenantId) {
        TenantId = tenantId;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
