/*
 * Describes one time option: an int BookTime, a separate string BookTimeStr, four per-size fees as
 * doubles, and a selection flag.
 */
package com.brirafen.couriers.bean;

public class FollowTimeBean {

    private int BookTime;
    /**
     * BookTimeStr is not derived from BookTime, so both must be set if they are to agree.
     */
    private String BookTimeStr;
    /**
     * The fees cover the same four sizes as the grid counts in FollowDetailBean and default to 0.0
     * when unset.
     */
    private double LargeFee;
    private double MediumFee;
    private double OversizeFee;
    private double SmallFee;
    /**
     * Defaults to false and changes only through setSelect; isSelect() reads it.
     */
    private boolean isSelect;

    public int getBookTime() {
        return BookTime;
    }

    public String getBookTimeStr() {
        return BookTimeStr;
    }

    public double getLargeFee() {
        return LargeFee;
    }

    public double getMediumFee() {
        return MediumFee;
    }

    public double getOversizeFee() {
        return OversizeFee;
    }

    public double getSmallFee() {
        return SmallFee;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBookTime(int bookTime) {
        BookTime = bookTime;
    }

    public void setBookTimeStr(String bookTimeStr) {
        BookTimeStr = bookTimeStr;
    }

    public void setLargeFee(double largeFee) {
        LargeFee = largeFee;
    }

    public void setMediumFee(double mediumFee) {
        MediumFee = mediumFee;
    }

    public void setOversizeFee(double oversizeFee) {
        OversizeFee = oversizeFee;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSmallFee(double smallFee) {
        SmallFee = smallFee;
    }
}
