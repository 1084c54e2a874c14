/*
 * Holds one announcement as a Serializable value object, so it can be put into an Intent or Bundle
 * and passed between screens. Each field has a plain getter and setter with no checks. Unset
 * strings stay null and unset ints stay 0. Field names use PascalCase, except picUrl.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;

public class AnnouncementBean implements Serializable {

    private String AnnouncementId; //公告ID
    private String Title;  //公告标题
    private String Content;  //公告内容
    /**
     * MsgType is an int, while the flag-like IsAll and IsDeleted are strings, so callers must
     * compare them differently.
     */
    private int MsgType;
    private String IsAll;
    private String IsDeleted;
    private String CreateAccount;
    private String CreateTime;
    /**
     * The link is kept as a plain string; nothing here checks its format.
     */
    private String Link;
    private String UpdateAccount;
    private String UpdateTime;
    /**
     * The only field in lower camel case, so any name-based mapping sees it as picUrl rather than
     * PicUrl.
     */
    private String picUrl;
    /**
     * Read state as an int. It defaults to 0 when never set.
     */
    private int IsRead;
    private String TenantId;
    private String ShardId;

    public String getAnnouncementId() {
        return AnnouncementId;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateAccount() {
        return CreateAccount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getIsAll() {
        return IsAll;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public int getIsRead() {
        return IsRead;
    }

    public String getLink() {
        return Link;
    }

    public int getMsgType() {
        return MsgType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShardId() {
        return ShardId;
    }

    public String getTenantId() {
        return TenantId;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateAccount() {
        return UpdateAccount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setAnnouncementId(String announcementId) {
        AnnouncementId = announcementId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateAccount(String createAccount) {
        CreateAccount = createAccount;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setIsAll(String isAll) {
        IsAll = isAll;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShardId(String shardId) {
        ShardId = shardId;
    }

    public void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdateAccount(String updateAccount) {
        UpdateAccount = updateAccount;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
