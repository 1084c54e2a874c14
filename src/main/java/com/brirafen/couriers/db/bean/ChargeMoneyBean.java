/*
 * Holds one charge option's display name plus two flags, isInput and isSelect, whose setters drop
 * the "is" prefix.
 */
package com.brirafen.couriers.db.bean;

/**
 * 充值金额model
 */

public class ChargeMoneyBean {

    private String name;
    private boolean isInput;
    private boolean isSelect;

    /**
     * Leaves name null and both flags false until the setters are called.
     */
    public ChargeMoneyBean() {
    }

    public String getName() {
        return name;
    }

    public boolean isInput() {
        return isInput;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setInput(boolean input) {
        isInput = input;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ChargeMoneyBean(String name, boolean isInput, boolean isSelect) {
        this.name = name;
        this.isInput = isInput;
        this.isSelect = isSelect;
    }
}
