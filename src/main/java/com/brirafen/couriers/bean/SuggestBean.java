/*
 * Carries one suggestion record: account and record identifiers, creation time, handling status,
 * avatar URLs, unread count, question, reply and message fields, plus a local isOpen flag. Every
 * field is set and read through plain accessors with no validation.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization. No serialVersionUID is
 * declared, so one is computed from the class's structure, and changing fields alters it.
 */
public class SuggestBean implements Serializable {
    /***
     * 账号id
     */
    private String AccountId;

    /***
     * 账号名字
     */
    private String AccountName;

    /***
     * 记录编号
     */
    private String RecordId;

    /***
     * 创建时间
     */
    private String CreateTime;

    /***
     * 处理状态
     */
    private String DealStatus;

    /***
     * 头像地址
     */
    private String HeadPicUrl;

    /***
     * 建议记录id
     */
    private int SuggestId;

    /***
     * 未读消息数
     */
    private int UnReadCount;

    /**
     *
     * 头像地址2
     */
    private String iconPic;

    /***
     * 是否展开
     */
    private boolean isOpen = false;

    private int IsQuestion;

    private String PicUrl;

    /**
     * Status is an int kept separately from the String DealStatus, and this class never reconciles
     * the two.
     */
    private int Status;

    private String MsgConetent;

    private String MsgContent;

    private int IsReplay;

    public String getAccountId() {
        return AccountId;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDealStatus() {
        return DealStatus;
    }

    public String getHeadPicUrl() {
        return HeadPicUrl;
    }

    public String getIconPic() {
        return iconPic;
    }

    public int getIsQuestion() {
        return IsQuestion;
    }

    public int getIsReplay() {
        return IsReplay;
    }

    public String getMsgConetent() {
        return MsgContent;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getRecordId() {
        return RecordId;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * SuggestId is an int while RecordId is a String. The two identifiers are stored
     * independently, and neither is derived from the other.
     */
    public int getSuggestId() {
        return SuggestId;
    }

    public int getUnReadCount() {
        return UnReadCount;
    }

    /**
     * Starts false from its field initializer, so a new record reports not expanded until
     * setOpen(true) is called.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDealStatus(String dealStatus) {
        DealStatus = dealStatus;
    }

    public void setHeadPicUrl(String headPicUrl) {
        HeadPicUrl = headPicUrl;
    }

    public void setIconPic(String iconPic) {
        this.iconPic = iconPic;
    }

    public void setIsQuestion(int isQuestion) {
        IsQuestion = isQuestion;
    }

    public void setIsReplay(int isReplay) {
        IsReplay = isReplay;
    }

    public void setMsgConetent(String msgConetent) {
        MsgConetent = msgConetent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSuggestId(int suggestId) {
        SuggestId = suggestId;
    }

    public void setUnReadCount(int unReadCount) {
        UnReadCount = unReadCount;
    }
}
