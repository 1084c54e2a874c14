/*
 * Holds one work order record as plain mutable state, read and written only through one getter and
 * one setter per field. No value is checked, converted or defaulted beyond the Java zero values,
 * so unset ints read as 0, the boolean as false and strings as null. CreateTime stays a raw
 * string, so any date handling happens outside this class.
 */
package com.brirafen.couriers.bean;

public class WorkOrderBean {

    private String Content;
    private String CreateTime;
    /**
     * Exposed through isHasUnreadAnswer and setHasUnreadAnswer, which under bean naming describe a
     * property called hasUnreadAnswer rather than the field name.
     */
    private boolean IsHasUnreadAnswer;
    private int ProductCategoryId;
    private String ProductCategoryName;
    /**
     * Stored as a bare int; unlike ProductCategoryId, no matching name field is kept here.
     */
    private int QuestionCategoryId;
    private String StationName;
    /**
     * The numeric status and StatusCn are set separately and nothing here keeps them consistent,
     * so callers must update both.
     */
    private int Status;
    private String StatusCn;
    private String WorkOrderCode;

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getProductCategoryId() {
        return ProductCategoryId;
    }

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public int getQuestionCategoryId() {
        return QuestionCategoryId;
    }

    public String getStationName() {
        return StationName;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusCn() {
        return StatusCn;
    }

    public String getWorkOrderCode() {
        return WorkOrderCode;
    }

    public boolean isHasUnreadAnswer() {
        return IsHasUnreadAnswer;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setHasUnreadAnswer(boolean hasUnreadAnswer) {
        IsHasUnreadAnswer = hasUnreadAnswer;
    }

    public void setProductCategoryId(int productCategoryId) {
        ProductCategoryId = productCategoryId;
    }

    public void setProductCategoryName(String productCategoryName) {
        ProductCategoryName = productCategoryName;
    }

    public void setQuestionCategoryId(int questionCategoryId) {
        QuestionCategoryId = questionCategoryId;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusCn(String statusCn) {
        StatusCn = statusCn;
    }

    public void setWorkOrderCode(String workOrderCode) {
        WorkOrderCode = workOrderCode;
    }
}
