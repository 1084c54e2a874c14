/*
 * Groups a list of coupons with a shared rule text and three summary counts. The counts are set
 * separately and are not computed from the list.
 */
package com.brirafen.couriers.bean;

import java.util.List;


public class MyCoupon1 {


    private String CouponRule;
    /**
     * OverdueCount, UseCount and UseRunoutCount default to 0. They can disagree with the contents
     * of MyCouponList, since nothing here recounts them.
     */
    private int OverdueCount;
    private int UseCount;
    private int UseRunoutCount;
    private List<MyCoupon> MyCouponList;

    public String getCouponRule() {
        return CouponRule;
    }

    public List<MyCoupon> getMyCouponList() {
        return MyCouponList;
    }

    public int getOverdueCount() {
        return OverdueCount;
    }

    public int getUseCount() {
        return UseCount;
    }

    public int getUseRunoutCount() {
        return UseRunoutCount;
    }

    public void setCouponRule(String couponRule) {
        CouponRule = couponRule;
    }

    /**
     * Keeps the caller's list reference. getMyCouponList returns that same object, or null if it
     * was never set.
     */
    public void setMyCouponList(List<MyCoupon> myCouponList) {
        MyCouponList = myCouponList;
    }

    public void setOverdueCount(int overdueCount) {
        OverdueCount = overdueCount;
    }

    public void setUseCount(int useCount) {
        UseCount = useCount;
    }

    public void setUseRunoutCount(int useRunoutCount) {
        UseRunoutCount = useRunoutCount;
    }
}
