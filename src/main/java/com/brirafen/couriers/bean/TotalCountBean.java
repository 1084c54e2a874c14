/*
 * Wraps a single int total count, which is zero until set, with a plain getter and setter.
 */
package com.brirafen.couriers.bean;

/**
 * 总数
 */
public class TotalCountBean {

    private int TotalCount;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }


}
