/*
 * Holds one int choice, reachable through the accessors or directly, since the field is public.
 */
package com.brirafen.courier.db.bean;

/**
 * 短信发送方式实体类
 *
 */
public class SelectBean {

    public int isSelect;

    public int isSelect() {
        return isSelect;
    }

    public void setSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
