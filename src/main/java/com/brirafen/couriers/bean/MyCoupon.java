/*
 * Describes one coupon: its id, name, validity window, type, rule text, amount, time-limit
 * settings and usage counts. It is built through a single constructor and can then be changed
 * field by field through the setters.
 */
package com.brirafen.couriers.bean;


public class MyCoupon {

    private int AvailableTime;
    private int CouponLimitNum;
    private String CouponName;
    private String CouponRule;
    private int CouponTimeLimitType;
    private int CouponType;
    private int CouponUsedNum;
    /**
     * EndTime and StartTime are strings. Nothing here checks that the start comes before the end.
     */
    private String EndTime;
    private int RechargeAmount;
    /**
     * RemnantNum, CouponUsedNum and CouponLimitNum are stored independently. No relation such as
     * used plus remaining equals limit is enforced.
     */
    private int RemnantNum;
    private String StartTime;
    private int UniqueId;

    /**
     * Because this is the only constructor declared, Java supplies no no-arg constructor. Every
     * instance must pass all twelve values. The parameters come in a different order from the
     * fields: uniqueId, couponName, startTime, endTime, couponType, couponRule, rechargeAmount,
     * then five more ints. Several int parameters sit next to each other, so swapping two of them
     * still compiles and silently stores the wrong values. For example, passing (…, 3, 5, …) for
     * couponUsedNum and remnantNum reversed would record 5 used and 3 remaining.
     */
    public MyCoupon(int uniqueId, String couponName, String startTime,
                    String endTime, int couponType, String couponRule,
                    int rechargeAmount, int availableTime, int couponTimeLimitType,
                    int couponUsedNum, int remnantNum, int couponLimitNum) {
        UniqueId = uniqueId;
        CouponName = couponName;
        StartTime = startTime;
        EndTime = endTime;
        CouponType = couponType;
        CouponRule = couponRule;
        RechargeAmount = rechargeAmount;
        AvailableTime = availableTime;
        CouponTimeLimitType = couponTimeLimitType;
        CouponUsedNum = couponUsedNum;
        RemnantNum = remnantNum;
        CouponLimitNum = couponLimitNum;
    }

    public int getAvailableTime() {
        return AvailableTime;
    }

    public int getCouponLimitNum() {
        return CouponLimitNum;
    }

    public String getCouponName() {
        return CouponName;
    }

    public String getCouponRule() {
        return CouponRule;
    }

    public int getCouponTimeLimitType() {
        return CouponTimeLimitType;
    }

    public int getCouponType() {
        return CouponType;
    }

    public int getCouponUsedNum() {
        return CouponUsedNum;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getRechargeAmount() {
        return RechargeAmount;
    }

    public int getRemnantNum() {
        return RemnantNum;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getUniqueId() {
        return UniqueId;
    }

    public void setAvailableTime(int availableTime) {
        AvailableTime = availableTime;
    }

    public void setCouponLimitNum(int couponLimitNum) {
        CouponLimitNum = couponLimitNum;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponRule(String couponRule) {
        CouponRule = couponRule;
    }

    public void setCouponTimeLimitType(int couponTimeLimitType) {
        CouponTimeLimitType = couponTimeLimitType;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

    public void setCouponUsedNum(int couponUsedNum) {
        CouponUsedNum = couponUsedNum;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setRechargeAmount(int rechargeAmount) {
        RechargeAmount = rechargeAmount;
    }

    public void setRemnantNum(int remnantNum) {
        RemnantNum = remnantNum;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setUniqueId(int uniqueId) {
        UniqueId = uniqueId;
    }
}
