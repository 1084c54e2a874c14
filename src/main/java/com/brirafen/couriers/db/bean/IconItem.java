/*
 * Describes one icon row with a key, a value, an icon id, an arrow flag, a type and a value color;
 * the fields are package-private, so classes in the same package can read and write them without
 * the accessors.
 */
package com.brirafen.couriers.db.bean;

/**
 * 小图标bean
 */
public class IconItem {

    String key;
    String value;
    int icon;
    boolean arrow;
    int type;
    int valueColor;

    public int getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getValueColor() {
        return valueColor;
    }

    public boolean isArrow() {
        return arrow;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    /**
     * Sets four fields only; type and valueColor stay 0.
     */
    public IconItem(String key, String value, int icon, boolean arrow) {
        this.key = key;
        this.value = value;
        this.icon = icon;
        this.arrow = arrow;
    }

    /**
     * Leaves icon 0, arrow false, type 0 and valueColor 0.
     */
    public IconItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public IconItem() {
    }
}
