/*
 * Holds four size counts (small, middle, large and extra-large) as ints that default to 0. It
 * implements Serializable, so all four fields are written when an instance is serialized. The
 * setters add no checks, so negative counts are accepted as given.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;

/**
 * 设备配置
 */
public class DeviceInfoBean implements Serializable {

    private int LargeNum;
    private int MiddleNum;
    private int SmallNum;
    private int XLargeNum;

    public int getLargeNum() {
        return LargeNum;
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

    public void setMiddleNum(int middleNum) {
        MiddleNum = middleNum;
    }

    public void setSmallNum(int smallNum) {
        SmallNum = smallNum;
    }

    public void setXLargeNum(int XLargeNum) {
        this.XLargeNum = XLargeNum;
    }
}
