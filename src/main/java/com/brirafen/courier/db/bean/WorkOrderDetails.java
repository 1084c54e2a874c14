/*
 * Holds the details of one work order as plain fields with a getter and setter each, including int
 * codes for status, type and evaluation alongside text fields. Some fields are declared between
 * accessors rather than at the top, but they are ordinary instance fields like the rest. A new
 * instance has null strings, 0 for the ints and false for isOpen.
 */
package com.brirafen.courier.db.bean;

//工单的详情
public class WorkOrderDetails {

    private String WorkOrderCode;
    private String CreateTime;
    private String AccountId;
    private int Status;
    /**
     * Type is an int code and TypeCn a separate text field; setType does not change TypeCn, so the
     * two are set independently.
     */
    private int Type;
    private String TypeCn;
    private String Description;
    private String ImageUrl;
    /**
     * IsEvaluated is held as an int rather than a boolean and defaults to 0.
     */
    private int IsEvaluated;
    private String ProblemReason;

    public String getProblemReason() {
        return ProblemReason;
    }

    public void setProblemReason(String problemReason) {
        // The parameter is lower-case, so the plain assignment targets the field ProblemReason
        // without needing this.
        ProblemReason = problemReason;
    }

    private String ProcessWay;

    public String getReserveTime() {
        return ReserveTime;
    }

    public void setReserveTime(String reserveTime) {
        ReserveTime = reserveTime;
    }

    private String ReserveTime;

    public String getResolveWay() {
        return ResolveWay;
    }

    public void setResolveWay(String resolveWay) {
        ResolveWay = resolveWay;
    }

    private String ResolveWay;
    /**
     * isOpen is exposed as the boolean property open through isOpen and setOpen; no other accessor
     * here reads or writes it.
     */
    private boolean isOpen;

    public String getWorkOrderCode() {
        return WorkOrderCode;
    }

    public void setWorkOrderCode(String WorkOrderCode) {
        this.WorkOrderCode = WorkOrderCode;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getTypeCn() {
        return TypeCn;
    }

    public void setTypeCn(String TypeCn) {
        this.TypeCn = TypeCn;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsEvaluated() {
        return IsEvaluated;
    }

    public void setIsEvaluated(int isEvaluated) {
        IsEvaluated = isEvaluated;
    }


    public String getProcessWay() {
        return ProcessWay;
    }

    public void setProcessWay(String processWay) {
        ProcessWay = processWay;
    }
}
