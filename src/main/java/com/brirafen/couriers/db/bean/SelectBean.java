/*
 * Holds one int selection value, which is a public field and also has a getter and setter.
 */
package com.brirafen.couriers.db.bean;

public class SelectBean {
    public int isSelect;

    public int isSelect() {
        return isSelect;
    }

    public void setSelect(int select) {
        isSelect = select;
    }
}
