/*
 * Wraps a single notice text in a getter and setter pair; it stays null until set.
 */
package com.brirafen.couriers.db.bean;

/**
 * 系统通知
 */
public class SystemNoticeBean {

    private String SystemNotice;

    public String getSystemNotice() {
        return SystemNotice;
    }

    public void setSystemNotice(String systemNotice) {
        SystemNotice = systemNotice;
    }
}
