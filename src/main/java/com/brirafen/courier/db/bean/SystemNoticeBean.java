/*
 * Holds a single notice string, null until setSystemNotice is called; the accessors add no
 * processing.
 */
package com.brirafen.courier.db.bean;

/**
 * 系统的那个公告信息实体类
 *
 */
public class SystemNoticeBean {

    /**
     * SystemNotice : aaaaaaaaa
     */

    private String SystemNotice;

    public String getSystemNotice() {
        return SystemNotice;
    }

    public void setSystemNotice(String SystemNotice) {
        this.SystemNotice = SystemNotice;
    }
}
