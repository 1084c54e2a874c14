/*
 * Holds one work order's details as flat fields. Most fields mirror the sample keys, plus ImageUrl
 * and an isOpen flag that the sample does not list. Every accessor only reads or assigns its
 * field.
 */
package com.brirafen.couriers.db.bean;

/**
 * @Description 工单详情
 */

public class WorkOrderDetails {

    /**
     * AccountId : 83443
     * CreateTime : 2018-05-28 08:46:21
     * Description :
     * IsEvaluated : 0
     * ProblemReason : 系统问题、口令问题
     * ProcessWay :
     * ReserveTime :
     * ResolveWay :
     * Status : 0
     * Type : 11
     * TypeCn : 口令问题
     * WorkOrderCode : T18052657384
     */

    private String AccountId;
    /**
     * CreateTime is text in the sample's date-time form and is not parsed here.
     */
    private String CreateTime;
    private String Description;
    private String ImageUrl;
    /**
     * IsEvaluated and Status are ints whose sample value 0 is also the default, so an unset value
     * looks the same as 0.
     */
    private int IsEvaluated;
    private String ProblemReason;
    /**
     * ProcessWay, ReserveTime and ResolveWay are empty strings in the sample, which differs from
     * the null they hold before being set.
     */
    private String ProcessWay;
    private String ReserveTime;
    private String ResolveWay;
    private int Status;
    /**
     * Type holds a numeric code and TypeCn its text (11 and its label in the sample); the two are
     * set independently, so nothing keeps them in step.
     */
    private int Type;
    private String TypeCn;
    private String WorkOrderCode;

    /**
     * isOpen is not among the sample keys; it defaults to false and changes only through setOpen,
     * and the isOpen/setOpen pair follows boolean property naming for a property called open.
     */
    private boolean isOpen;

    public String getAccountId() {
        return AccountId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getIsEvaluated() {
        return IsEvaluated;
    }

    public String getProblemReason() {
        return ProblemReason;
    }

    public String getProcessWay() {
        return ProcessWay;
    }

    public String getReserveTime() {
        return ReserveTime;
    }

    public String getResolveWay() {
        return ResolveWay;
    }

    public int getStatus() {
        return Status;
    }

    public int getType() {
        return Type;
    }

    public String getTypeCn() {
        return TypeCn;
    }

    public String getWorkOrderCode() {
        return WorkOrderCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsEvaluated(int IsEvaluated) {
        this.IsEvaluated = IsEvaluated;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setProblemReason(String ProblemReason) {
        this.ProblemReason = ProblemReason;
    }

    public void setProcessWay(String ProcessWay) {
        this.ProcessWay = ProcessWay;
    }

    public void setReserveTime(String ReserveTime) {
        this.ReserveTime = ReserveTime;
    }

    public void setResolveWay(String ResolveWay) {
        this.ResolveWay = ResolveWay;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setTypeCn(String TypeCn) {
        this.TypeCn = TypeCn;
    }

    public void setWorkOrderCode(String WorkOrderCode) {
        this.WorkOrderCode = WorkOrderCode;
    }
}
