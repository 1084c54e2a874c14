/*
 * Holds four cell counts by size, from XLarge down to Small, plus a count of lingering orders, all
 * exposed through plain getters and setters.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class GridOutBean2 {


    /**
     * Each count is a plain int, so a count never set reads as 0.
     */
    private int LargeNum;
    private int MiddleNum;
    private int SmallNum;
    private int XLargeNum;
    /**
     * Kept apart from the four size counts; nothing in this class ties it to their sum.
     */
    private int LingerOrderCount;

    public int getLargeNum() {
        return LargeNum;
    }

    public int getLingerOrderCount() {
        return LingerOrderCount;
    }

    public int getMiddleNum() {
        return MiddleNum;
    }

    public int getSmallNum() {
        return SmallNum;
    }

    public int getXLargeNum() {
        return XLargeNum;
    }

    public void setLargeNum(int largeNum) {
        LargeNum = largeNum;
    }

    public void setLingerOrderCount(int lingerOrderCount) {
        LingerOrderCount = lingerOrderCount;
    }

    public void setMiddleNum(int middleNum) {
        MiddleNum = middleNum;
    }

    public void setSmallNum(int smallNum) {
        SmallNum = smallNum;
    }

    public void setXLargeNum(int xLargeNum) {
        XLargeNum = xLargeNum;
    }
}
