/*
 * One time-based pricing entry: start and end times as strings, an int Time, a fee for each of
 * four cell sizes, and a selection flag.
 */
package com.brirafen.couriers.bean;

public class BoxTimeBean {

    private String EndTime;
    private double LargeFee;
    private double MediumFee;
    private double OversizeFee;
    private double SmallFee;
    private String StartTime;
    /**
     * Has no unit given here. StartTime and EndTime are not parsed or checked against it.
     */
    private int Time;
    /**
     * The only field not in PascalCase. It holds selection state set through setSelect and
     * defaults to false, so a new entry starts unselected.
     */
    private boolean isSelect;

    public String getEndTime() {
        return EndTime;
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

    public String getStartTime() {
        return StartTime;
    }

    public int getTime() {
        return Time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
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

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setTime(int time) {
        Time = time;
    }
}
