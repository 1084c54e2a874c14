/*
 * Holds two mutable strings, both null until set; each getter returns exactly what was last set.
 */
package com.brirafen.couriers.bean;

/**
 * One line of a detail list: a label on the left and its value on the right.
 */
public class TextBean {
    private String leftName;
    private String rightValue;

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }
}
