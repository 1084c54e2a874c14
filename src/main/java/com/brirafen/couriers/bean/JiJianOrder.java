/*
 * Holds one shipment order record: sender and receiver details, courier company and tracking
 * number, fees, station, status and several timestamps. It has no logic of its own. Other code
 * fills it through the setters, or through a mapper that works by field or accessor name, and
 * reads it back through the getters. The getters and setters are independent: nothing is computed,
 * cross-checked or kept in sync between fields. A field that was never set keeps its Java default,
 * which is null for String, 0 for int and false for boolean.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;


/**
 * Implementing Serializable lets an instance go through standard Java serialization as a whole.
 * That works because every field is a String, int or boolean. Adding a field of a type that is not
 * serializable would make writing the object throw NotSerializableException.
 */
public class JiJianOrder implements Serializable {



    /**
     * CancelReason and CancelTime stay null for an order that was never cancelled. No code here
     * sets them together, so a caller can see a reason with no time, or the other way round.
     */
    private String CancelReason;
    /**
     * All timestamps in this class (CancelTime, CreateTime, PutInTime, ServiceTime, StatusTime)
     * are plain strings. Nothing here parses them, so ordering or comparing them needs a parse
     * step chosen by the caller.
     */
    private String CancelTime;
    /**
     * CellAmount and the other money fields are strings, not numbers. Arithmetic on them means
     * parsing first. An unset amount is null, not zero, so parsing it without a null check fails.
     */
    private String CellAmount;
    /**
     * CellType, CellWeight and ChargeWeight are int. An unset value reads as 0, which cannot be
     * told apart from a real zero.
     */
    private int CellType;
    private int CellWeight;
    /**
     * ChargeWeight is stored separately from CellWeight. Nothing in this class derives one from
     * the other.
     */
    private int ChargeWeight;
    private String CreateTime;
    private String DiscountAmount;
    /**
     * ExpressCompanyId and ExpressCompanyName are set independently. Changing one does not update
     * the other.
     */
    private int ExpressCompanyId;
    private String ExpressCompanyName;
    private String ExpressNo;
    /**
     * Unlike the other fields, this boolean is exposed as isRetrieve/setRetrieve. Under JavaBeans
     * naming, the accessor property is "retrieve", while the field itself is named IsRetrieve.
     */
    private boolean IsRetrieve;
    /**
     * PackageFee, PostFee, PremiumFee, DiscountAmount, PostOrderAmount and TotalAmount are
     * separate strings. No total here is computed from the parts.
     */
    private String PackageFee;
    private String PostFee;
    private String PostOrderAmount;
    /**
     * PostOrderCode and PostOrderId are both strings and are kept as two distinct identifiers for
     * the same order.
     */
    private String PostOrderCode;
    private String PostOrderId;
    /**
     * PostOrderStatus and PostOrderType are raw ints with no mapping in this class. An unset
     * status reads as 0.
     */
    private int PostOrderStatus;
    private int PostOrderType;
    private String PremiumFee;
    private String ProductName;
    private String PutInTime;
    /**
     * Each receiver address level (province, city, area) has a text field and a separate int id.
     * Both are set by their own setters, so a caller must update them together to keep them
     * matching.
     */
    private String ReceiverAddress;
    private String ReceiverArea;
    private int ReceiverAreaId;
    private String ReceiverCity;
    private int ReceiverCityId;
    /**
     * ReceiverFullAddress is stored as given. It is not assembled from province, city, area and
     * address.
     */
    private String ReceiverFullAddress;
    private String ReceiverMobile;
    private String ReceiverName;
    private String ReceiverProvince;
    private int ReceiverProvinceId;
    /**
     * The sender fields mirror the receiver fields, with the same text-plus-id pairs and the same
     * stored full address. They add SenderIdCardNo.
     */
    private String SenderAddress;
    private String SenderArea;
    private int SenderAreaId;
    private String SenderCity;
    private int SenderCityId;
    private String SenderFullAddress;
    private String SenderIdCardNo;
    private String SenderMobile;
    private String SenderName;
    private String SenderProvince;
    private int SenderProvinceId;
    private String ServiceTime;
    /**
     * StationAddress and StationName describe a station by text only. This class holds no station
     * id.
     */
    private String StationAddress;
    private String StationName;
    private String StatusTime;
    private String TotalAmount;
    /**
     * TotalCount is an int kept apart from TotalAmount. Nothing here ties the count to any list or
     * to the amounts.
     */
    private int TotalCount;

    /**
     * Each getter returns the stored field directly with no conversion. The String getters return
     * null for any field never set.
     */
    public String getCancelReason() {
        return CancelReason;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public String getCellAmount() {
        return CellAmount;
    }

    public int getCellType() {
        return CellType;
    }

    public int getCellWeight() {
        return CellWeight;
    }

    public int getChargeWeight() {
        return ChargeWeight;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public int getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getPackageFee() {
        return PackageFee;
    }

    public String getPostFee() {
        return PostFee;
    }

    public String getPostOrderAmount() {
        return PostOrderAmount;
    }

    public String getPostOrderCode() {
        return PostOrderCode;
    }

    public String getPostOrderId() {
        return PostOrderId;
    }

    public int getPostOrderStatus() {
        return PostOrderStatus;
    }

    public int getPostOrderType() {
        return PostOrderType;
    }

    public String getPremiumFee() {
        return PremiumFee;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getPutInTime() {
        return PutInTime;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public String getReceiverArea() {
        return ReceiverArea;
    }

    public int getReceiverAreaId() {
        return ReceiverAreaId;
    }

    public String getReceiverCity() {
        return ReceiverCity;
    }

    public int getReceiverCityId() {
        return ReceiverCityId;
    }

    public String getReceiverFullAddress() {
        return ReceiverFullAddress;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getReceiverProvince() {
        return ReceiverProvince;
    }

    public int getReceiverProvinceId() {
        return ReceiverProvinceId;
    }

    public String getSenderAddress() {
        return SenderAddress;
    }

    public String getSenderArea() {
        return SenderArea;
    }

    public int getSenderAreaId() {
        return SenderAreaId;
    }

    public String getSenderCity() {
        return SenderCity;
    }

    public int getSenderCityId() {
        return SenderCityId;
    }

    public String getSenderFullAddress() {
        return SenderFullAddress;
    }

    public String getSenderIdCardNo() {
        return SenderIdCardNo;
    }

    public String getSenderMobile() {
        return SenderMobile;
    }

    public String getSenderName() {
        return SenderName;
    }

    public String getSenderProvince() {
        return SenderProvince;
    }

    public int getSenderProvinceId() {
        return SenderProvinceId;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public String getStationAddress() {
        return StationAddress;
    }

    public String getStationName() {
        return StationName;
    }

    public String getStatusTime() {
        return StatusTime;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    /**
     * Returns false until setRetrieve(true) has been called, because a boolean field defaults to
     * false.
     */
    public boolean isRetrieve() {
        return IsRetrieve;
    }

    /**
     * Each setter assigns its argument without validation, so null and empty strings are stored as
     * given. Because the field names start with capitals, they differ from the lowercase parameter
     * names, and no "this." qualifier is needed.
     */
    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    public void setCellAmount(String cellAmount) {
        CellAmount = cellAmount;
    }

    public void setCellType(int cellType) {
        CellType = cellType;
    }

    public void setCellWeight(int cellWeight) {
        CellWeight = cellWeight;
    }

    public void setChargeWeight(int chargeWeight) {
        ChargeWeight = chargeWeight;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setPackageFee(String packageFee) {
        PackageFee = packageFee;
    }

    public void setPostFee(String postFee) {
        PostFee = postFee;
    }

    public void setPostOrderAmount(String postOrderAmount) {
        PostOrderAmount = postOrderAmount;
    }

    public void setPostOrderCode(String postOrderCode) {
        PostOrderCode = postOrderCode;
    }

    public void setPostOrderId(String postOrderId) {
        PostOrderId = postOrderId;
    }

    public void setPostOrderStatus(int postOrderStatus) {
        PostOrderStatus = postOrderStatus;
    }

    public void setPostOrderType(int postOrderType) {
        PostOrderType = postOrderType;
    }

    public void setPremiumFee(String premiumFee) {
        PremiumFee = premiumFee;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setPutInTime(String putInTime) {
        PutInTime = putInTime;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    public void setReceiverArea(String receiverArea) {
        ReceiverArea = receiverArea;
    }

    public void setReceiverAreaId(int receiverAreaId) {
        ReceiverAreaId = receiverAreaId;
    }

    public void setReceiverCity(String receiverCity) {
        ReceiverCity = receiverCity;
    }

    public void setReceiverCityId(int receiverCityId) {
        ReceiverCityId = receiverCityId;
    }

    public void setReceiverFullAddress(String receiverFullAddress) {
        ReceiverFullAddress = receiverFullAddress;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setReceiverProvince(String receiverProvince) {
        ReceiverProvince = receiverProvince;
    }

    public void setReceiverProvinceId(int receiverProvinceId) {
        ReceiverProvinceId = receiverProvinceId;
    }

    /**
     * Writes the IsRetrieve field. The parameter name "retrieve" follows the accessor name, not
     * the field name.
     */
    public void setRetrieve(boolean retrieve) {
        IsRetrieve = retrieve;
    }

    public void setSenderAddress(String senderAddress) {
        SenderAddress = senderAddress;
    }

    public void setSenderArea(String senderArea) {
        SenderArea = senderArea;
    }

    public void setSenderAreaId(int senderAreaId) {
        SenderAreaId = senderAreaId;
    }

    public void setSenderCity(String senderCity) {
        SenderCity = senderCity;
    }

    public void setSenderCityId(int senderCityId) {
        SenderCityId = senderCityId;
    }

    public void setSenderFullAddress(String senderFullAddress) {
        SenderFullAddress = senderFullAddress;
    }

    public void setSenderIdCardNo(String senderIdCardNo) {
        SenderIdCardNo = senderIdCardNo;
    }

    public void setSenderMobile(String senderMobile) {
        SenderMobile = senderMobile;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setSenderProvince(String senderProvince) {
        SenderProvince = senderProvince;
    }

    public void setSenderProvinceId(int senderProvinceId) {
        SenderProvinceId = senderProvinceId;
    }

    public void setServiceTime(String serviceTime) {
        ServiceTime = serviceTime;
    }

    public void setStationAddress(String stationAddress) {
        StationAddress = stationAddress;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setStatusTime(String statusTime) {
        StatusTime = statusTime;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * A negative or zero count is stored as given. This class enforces no range.
     */
    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
