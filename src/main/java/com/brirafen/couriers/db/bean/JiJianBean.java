/*
 * Holds one post order with its status, type, payment data, package and product details, origin
 * and destination codes, sorting codes, sender and receiver addresses with matching numeric region
 * ids, fees and timestamps. Every accessor reads or writes one field directly, with no checks, no
 * conversion and no link between related fields. Unset numbers read 0 or 0.0 and unset strings
 * read null.
 */
package com.brirafen.couriers.db.bean;

public class JiJianBean {
    /**
     * 绑定的揽件id
     */
    private String PostOrderId;
    /**
     * 揽件状态
     */
    private int PostOrderStatus;
    /**
     * PostOrderType, WayBillType and PaymentType are bare ints with no named values here, while
     * PaymentStatus is a String, so payment status is held as text rather than as a number.
     */
    private int PostOrderType;
    private int WayBillType;
    private String PaymentStatus;
    private int PaymentType;

    private String StationName;
    /**
     * 普通件运单号
     */
    private String ExpressNo;
    /**
     * 包裹编码
     */
    private String PackageCode;
    /**
     * ChargeWeight is an int, so a fractional weight such as 1.5 cannot be held as is and must be
     * rounded or scaled before it is stored.
     */
    private int ChargeWeight;
    /**
     * PremiumFee is a double, like the other fee and amount fields, so a sum such as 0.1 + 0.2
     * gives 0.30000000000000004 rather than exactly 0.3.
     */
    private double PremiumFee;

    private String DestinationCode;
    private String ProductName;
    private String PackageText;
    private String MarkDestination;
    /**
     * Province, city and area names are stored apart from the numeric SenderProvinceId,
     * SenderCityId and SenderAreaId; nothing here keeps a name and its id in agreement.
     */
    private String SenderProvince;//寄件人省份
    private String SenderCity;//寄件人城市
    private String SenderArea;//寄件人区县

    /**
     * SenderFullAddress is separate from SenderAddress, which is declared at the end of the class;
     * each has its own accessors and neither is ever copied into the other.
     */
    private String SenderFullAddress;//寄件人地址

    private String SenderName;//寄件人姓名
    private String SenderMobile;//寄件人手机
    /**
     * The receiver side mirrors the sender side: names here, numeric ids further down, and
     * ReceiverAddress and ReceiverFullAddress as independent strings.
     */
    private String ReceiverProvince;//收件人省份
    private String ReceiverCity;//收件人城市
    private String ReceiverArea;//收件人区县
    private String ReceiverAddress;//收件人具体地址
    private String ReceiverName;//收件人姓名
    private String ExpressCompanyName;//快递公司
    /**
     * CreateTime and UpdateTime are plain strings; no date format is enforced or checked in this
     * bean.
     */
    private String CreateTime;//时间
    private String ReceiverMobile;//电话号


    /**
     * 操作人员
     */
    private String OperatorName;
    /**
     * OriginCode and OriginName, like DestinationCode and DestinatioName, pair a code with a name,
     * but each is set on its own and the two may disagree.
     */
    private String OriginCode;
    private String OriginName;
    private String DestinatioName;

    /**
     * Sorting codes and names come in an Org pair and a Dest pair, each with an extra string; all
     * six are independent.
     */
    private String OrgSortingCode;
    private String OrgSortingName;
    private String DestSortingCode;
    private String DestSortingName;
    private String OrgExtra;
    private String DestExtra;

    private String UpdateTime;

    /**
     * PostFee, PostOrderAmount, DiscountAmount and PackageFee are stored as given; this bean does
     * not compute any of them from the others, so no total is kept equal to a fee minus a
     * discount.
     */
    private double PostFee;
    private double PostOrderAmount;
    private double DiscountAmount;
    private double PackageFee;
    /**
     * Region ids read 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int SenderProvinceId;
    private int SenderCityId;
    private int SenderAreaId;
    private int ReceiverProvinceId;
    private int ReceiverCityId;
    private int ReceiverAreaId;
    private String ReceiverFullAddress;

    /**
     * Returns the weight as a whole number only.
     */
    public int getChargeWeight() {
        return ChargeWeight;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDestExtra() {
        return DestExtra;
    }

    public String getDestSortingCode() {
        return DestSortingCode;
    }

    public String getDestSortingName() {
        return DestSortingName;
    }

    public String getDestinatioName() {
        return DestinatioName;
    }

    public String getDestinationCode() {
        return DestinationCode;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getMarkDestination() {
        return MarkDestination;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public String getOrgExtra() {
        return OrgExtra;
    }

    public String getOrgSortingCode() {
        return OrgSortingCode;
    }

    public String getOrgSortingName() {
        return OrgSortingName;
    }

    public String getOriginCode() {
        return OriginCode;
    }

    public String getOriginName() {
        return OriginName;
    }

    public String getPackageCode() {
        return PackageCode;
    }

    public double getPackageFee() {
        return PackageFee;
    }

    public String getPackageText() {
        return PackageText;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    /**
     * Returns the stored fee as given; no rounding to cents is applied.
     */
    public double getPostFee() {
        return PostFee;
    }

    /**
     * Returns the stored amount, which is not recomputed from PostFee, PackageFee, PremiumFee or
     * DiscountAmount.
     */
    public double getPostOrderAmount() {
        return PostOrderAmount;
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

    public double getPremiumFee() {
        return PremiumFee;
    }

    public String getProductName() {
        return ProductName;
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

    /**
     * Reads SenderAddress, which is declared at the bottom of the class; Java lets methods refer
     * to fields declared later.
     */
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

    public String getStationName() {
        return StationName;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getWayBillType() {
        return WayBillType;
    }

    /**
     * Accepts any int, including 0 or negative values.
     */
    public void setChargeWeight(int chargeWeight) {
        ChargeWeight = chargeWeight;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDestExtra(String destExtra) {
        DestExtra = destExtra;
    }

    public void setDestSortingCode(String destSortingCode) {
        DestSortingCode = destSortingCode;
    }

    public void setDestSortingName(String destSortingName) {
        DestSortingName = destSortingName;
    }

    public void setDestinatioName(String destinatioName) {
        DestinatioName = destinatioName;
    }

    public void setDestinationCode(String destinationCode) {
        DestinationCode = destinationCode;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setMarkDestination(String markDestination) {
        MarkDestination = markDestination;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public void setOrgExtra(String orgExtra) {
        OrgExtra = orgExtra;
    }

    public void setOrgSortingCode(String orgSortingCode) {
        OrgSortingCode = orgSortingCode;
    }

    public void setOrgSortingName(String orgSortingName) {
        OrgSortingName = orgSortingName;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public void setPackageCode(String packageCode) {
        PackageCode = packageCode;
    }

    public void setPackageFee(double packageFee) {
        PackageFee = packageFee;
    }

    public void setPackageText(String packageText) {
        PackageText = packageText;
    }

    /**
     * Stores the payment status text as given, including null.
     */
    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public void setPostFee(double postFee) {
        PostFee = postFee;
    }

    public void setPostOrderAmount(double postOrderAmount) {
        PostOrderAmount = postOrderAmount;
    }

    public void setPostOrderId(String postOrderId) {
        PostOrderId = postOrderId;
    }

    /**
     * Accepts any int status; no transition between states is checked.
     */
    public void setPostOrderStatus(int postOrderStatus) {
        PostOrderStatus = postOrderStatus;
    }

    public void setPostOrderType(int postOrderType) {
        PostOrderType = postOrderType;
    }

    /**
     * Accepts any double; negative values are stored as is.
     */
    public void setPremiumFee(double premiumFee) {
        PremiumFee = premiumFee;
    }

    public void setProductName(String productName) {
        ProductName = productName;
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

    /**
     * Stores the full address without building it from province, city, area and ReceiverAddress.
     */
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
     * Writes SenderAddress only; SenderFullAddress keeps its own value.
     */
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

    /**
     * Stores the sender's full address as given, not built from its parts.
     */
    public void setSenderFullAddress(String senderFullAddress) {
        SenderFullAddress = senderFullAddress;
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

    /**
     * Sets only the id; SenderProvince keeps its current name.
     */
    public void setSenderProvinceId(int senderProvinceId) {
        SenderProvinceId = senderProvinceId;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setWayBillType(int wayBillType) {
        WayBillType = wayBillType;
    }

    /**
     * Declared after the methods but is an ordinary instance field like the rest, set to null
     * along with the others when an object is created.
     */
    private String SenderAddress;//发件人地址

}
