/*
 * Holds one sent-parcel order: parcel number and company, station, sender and receiver names,
 * mobiles and addresses, payment and order status, weight, fees, and routing codes for origin,
 * destination, sorting and package. Addresses exist both as province, city and area pairs of id
 * and name and as full strings, and nothing here builds one from the other. The amount fields are
 * independent doubles that no method adds together. All setters assign without checks.
 */
package com.brirafen.courier.db.bean;

public class JiJianBean {
    /**
     * Express number and company name are text; the company appears here only by name, with no id
     * field.
     */
    private String ExpressNo;
    private String ExpressCompanyName;
    private String StationName;
    private String SenderName;
    private String SenderMobile;
    private String ReceiverName;
    private String ReceiverMobile;
    /**
     * ReceiverFullAddress is stored apart from the province, city, area and ReceiverAddress
     * fields, so changing one part leaves the full address stale until it is set as well.
     */
    private String ReceiverFullAddress;
    /**
     * PaymentStatus is text while PaymentType is an int, so a status is compared with equals and a
     * type with ==.
     */
    private String PaymentStatus;
    private String ProductName;
    private int PaymentType;
    private int WayBillType;
    /**
     * ChargeWeight is a whole int; a fractional weight such as 1.5 cannot be kept and has to be
     * rounded by whoever sets it.
     */
    private int ChargeWeight;
    /**
     * UpdateTime and CreateTime are plain strings; nothing here parses or orders them.
     */
    private String UpdateTime;
    /**
     * PostOrderType and PostOrderStatus are ints and read 0 when never set.
     */
    private int PostOrderType;
    private int PostOrderStatus;
    /**
     * PostOrderId is a string, so ids with leading zeros or letters keep their exact form.
     */
    private String PostOrderId;
    private String OperatorName;
    /**
     * PostOrderAmount is not derived from PostFee, DiscountAmount, PackageFee or PremiumFee:
     * setting PostFee to 12.0 and DiscountAmount to 2.0 leaves it at whatever was last set, 0.0 by
     * default.
     */
    private double PostOrderAmount;
    /**
     * Each region comes as an int id and a String name; an id of 0 with a null name means the
     * region was never filled in.
     */
    private int SenderCityId;
    private String SenderCity;
    private int SenderAreaId;
    private String SenderArea;
    private String SenderAddress;
    /**
     * SenderFullAddress, like the receiver's full address, is kept apart from SenderAddress and
     * the region fields and must be set on its own.
     */
    private String SenderFullAddress;
    private int ReceiverProvinceId;
    private String ReceiverProvince;
    private int ReceiverCityId;
    private String ReceiverCity;
    private int ReceiverAreaId;
    private String ReceiverArea;
    /**
     * Fees are double, so decimal amounts are approximate: 0.1 + 0.2 gives 0.30000000000000004,
     * and sums should be rounded before they are shown or compared.
     */
    private double PostFee;
    private double DiscountAmount;
    private double PackageFee;
    private double PremiumFee;
    private String CreateTime;
    private String ReceiverAddress;
    /**
     * Origin and destination sorting each come as a code and name pair plus an extra string, all
     * independent text.
     */
    private String OrgSortingCode;
    private String OrgSortingName;
    private String DestSortingCode;
    private String DestSortingName;
    private String OrgExtra;
    private String DestExtra;
    /**
     * MarkDestination is a single string kept alongside the separate destination code and name.
     */
    private String MarkDestination;
    /**
     * OriginCode with OriginName and DestinationCode with DestinatioName form two more code and
     * name pairs; the accessors keep the spelling DestinatioName.
     */
    private String OriginCode;
    private String OriginName;
    private String DestinationCode;
    private String DestinatioName;
    /**
     * PackageCode and PackageText are an independent code and text pair, and no link between them
     * is enforced.
     */
    private String PackageCode;
    private String PackageText;
    /**
     * SenderProvinceId and SenderProvince are declared last but belong with the other sender
     * region pairs; their accessors sit with the sender city ones.
     */
    private int SenderProvinceId;
    private String SenderProvince;

    public String getMarkDestination() {
        return MarkDestination;
    }

    public void setMarkDestination(String markDestination) {
        MarkDestination = markDestination;
    }

    public String getOriginCode() {
        return OriginCode;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public String getDestinationCode() {
        return DestinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        DestinationCode = destinationCode;
    }

    /**
     * Returns the destination name; the accessor name drops a letter, matching the field.
     */
    public String getDestinatioName() {
        return DestinatioName;
    }

    public void setDestinatioName(String destinatioName) {
        DestinatioName = destinatioName;
    }

    public String getPackageCode() {
        return PackageCode;
    }

    public void setPackageCode(String packageCode) {
        PackageCode = packageCode;
    }

    public String getPackageText() {
        return PackageText;
    }

    public void setPackageText(String packageText) {
        PackageText = packageText;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getSenderMobile() {
        return SenderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        SenderMobile = senderMobile;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getReceiverFullAddress() {
        return ReceiverFullAddress;
    }

    public void setReceiverFullAddress(String receiverFullAddress) {
        ReceiverFullAddress = receiverFullAddress;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    /**
     * Returns the raw payment type code, or 0 if it was never set.
     */
    public int getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public int getWayBillType() {
        return WayBillType;
    }

    public void setWayBillType(int wayBillType) {
        WayBillType = wayBillType;
    }

    /**
     * Returns the chargeable weight as an int; no unit is stored with it.
     */
    public int getChargeWeight() {
        return ChargeWeight;
    }

    public void setChargeWeight(int chargeWeight) {
        ChargeWeight = chargeWeight;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getPostOrderType() {
        return PostOrderType;
    }

    public void setPostOrderType(int postOrderType) {
        PostOrderType = postOrderType;
    }

    public int getPostOrderStatus() {
        return PostOrderStatus;
    }

    public void setPostOrderStatus(int postOrderStatus) {
        PostOrderStatus = postOrderStatus;
    }

    /**
     * Returns the stored order amount as set, not a total of the fee fields.
     */
    public double getPostOrderAmount() {
        return PostOrderAmount;
    }

    public void setPostOrderAmount(double postOrderAmount) {
        PostOrderAmount = postOrderAmount;
    }

    public String getPostOrderId() {
        return PostOrderId;
    }

    public void setPostOrderId(String postOrderId) {
        PostOrderId = postOrderId;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public int getSenderProvinceId() {
        return SenderProvinceId;
    }

    public void setSenderProvinceId(int senderProvinceId) {
        SenderProvinceId = senderProvinceId;
    }

    public String getSenderProvince() {
        return SenderProvince;
    }

    public void setSenderProvince(String senderProvince) {
        SenderProvince = senderProvince;
    }

    public int getSenderCityId() {
        return SenderCityId;
    }

    public void setSenderCityId(int senderCityId) {
        SenderCityId = senderCityId;
    }

    public String getSenderCity() {
        return SenderCity;
    }

    public void setSenderCity(String senderCity) {
        SenderCity = senderCity;
    }

    public int getSenderAreaId() {
        return SenderAreaId;
    }

    public void setSenderAreaId(int senderAreaId) {
        SenderAreaId = senderAreaId;
    }

    public String getSenderArea() {
        return SenderArea;
    }

    public void setSenderArea(String senderArea) {
        SenderArea = senderArea;
    }

    public String getSenderAddress() {
        return SenderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        SenderAddress = senderAddress;
    }

    public String getSenderFullAddress() {
        return SenderFullAddress;
    }

    public void setSenderFullAddress(String senderFullAddress) {
        SenderFullAddress = senderFullAddress;
    }

    /**
     * Returns 0 when the receiver province id was never set; check for this before using the id as
     * a lookup key.
     */
    public int getReceiverProvinceId() {
        return ReceiverProvinceId;
    }

    public void setReceiverProvinceId(int receiverProvinceId) {
        ReceiverProvinceId = receiverProvinceId;
    }

    public String getReceiverProvince() {
        return ReceiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        ReceiverProvince = receiverProvince;
    }

    public int getReceiverCityId() {
        return ReceiverCityId;
    }

    public void setReceiverCityId(int receiverCityId) {
        ReceiverCityId = receiverCityId;
    }

    public String getReceiverCity() {
        return ReceiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        ReceiverCity = receiverCity;
    }

    public int getReceiverAreaId() {
        return ReceiverAreaId;
    }

    public void setReceiverAreaId(int receiverAreaId) {
        ReceiverAreaId = receiverAreaId;
    }

    public String getReceiverArea() {
        return ReceiverArea;
    }

    public void setReceiverArea(String receiverArea) {
        ReceiverArea = receiverArea;
    }

    /**
     * Returns the postage as stored; DiscountAmount is a separate value and is not subtracted
     * here.
     */
    public double getPostFee() {
        return PostFee;
    }

    public void setPostFee(double postFee) {
        PostFee = postFee;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public double getPackageFee() {
        return PackageFee;
    }

    public void setPackageFee(double packageFee) {
        PackageFee = packageFee;
    }

    public double getPremiumFee() {
        return PremiumFee;
    }

    public void setPremiumFee(double premiumFee) {
        PremiumFee = premiumFee;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    /**
     * The sorting getters return the stored strings, which are null until set.
     */
    public String getOrgSortingCode() {
        return OrgSortingCode;
    }

    public void setOrgSortingCode(String orgSortingCode) {
        OrgSortingCode = orgSortingCode;
    }

    public String getOrgSortingName() {
        return OrgSortingName;
    }

    public void setOrgSortingName(String orgSortingName) {
        OrgSortingName = orgSortingName;
    }

    public String getDestSortingCode() {
        return DestSortingCode;
    }

    public void setDestSortingCode(String destSortingCode) {
        DestSortingCode = destSortingCode;
    }

    public String getDestSortingName() {
        return DestSortingName;
    }

    public void setDestSortingName(String destSortingName) {
        DestSortingName = destSortingName;
    }

    public String getOrgExtra() {
        return OrgExtra;
    }

    public void setOrgExtra(String orgExtra) {
        OrgExtra = orgExtra;
    }

    /**
     * Returns the destination extra text, null until set, with no link to DestSortingCode.
     */
    public String getDestExtra() {
        return DestExtra;
    }

    public void setDestExtra(String destExtra) {
        DestExtra = destExtra;
    }
}
