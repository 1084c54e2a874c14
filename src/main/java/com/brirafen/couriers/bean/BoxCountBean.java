/*
 * Pairs a box name with its remaining count, selected count and unit price, set through the
 * constructor or setters.
 */
package com.brirafen.couriers.bean;

//箱子数量信息
public class BoxCountBean {


    /**
     * The arguments are named in PascalCase but stored in camelCase fields. Price comes before
     * SelectCount in the argument list, unlike the field order.
     */
    public BoxCountBean(String BoxName, int RestCount, double Price, int SelectCount) {
        this.boxName = BoxName;
        this.restCount = RestCount;
        this.price = Price;
        this.selectCount = SelectCount;
    }

    private String boxName;
    private int restCount;
    private int selectCount;
    private double price;

    public String getBoxName() {
        return boxName;
    }

    public double getPrice() {
        return price;
    }

    public int getRestCount() {
        return restCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setBoxName(String BoxName) {
        this.boxName = BoxName;
    }

    public void setPrice(double Price) {
        this.price = Price;
    }

    public void setRestCount(int RestCount) {
        this.restCount = RestCount;
    }

    public void setSelectCount(int SelectCount) {
        this.selectCount = SelectCount;
    }
}
