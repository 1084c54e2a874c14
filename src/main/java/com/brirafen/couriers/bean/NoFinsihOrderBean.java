/*
 * Holds a count, a cabinet number, a station name and a list of waiting dispatch orders.
 */
package com.brirafen.couriers.bean;

import java.util.List;


public class NoFinsihOrderBean {


    /**
     * Count is stored independently of WaitList. It is not updated when the list changes.
     */
    private int Count;
    private String CabinetNumber;
    private String StationName;

    public List<DispatchOrderBean> getWaitList() {
        return WaitList;
    }

    public void setWaitList(List<DispatchOrderBean> waitList) {
        WaitList = waitList;
    }

    /**
     * The field is declared after the methods that use it. In Java that is allowed, because field
     * order does not affect method access.
     */
    private List<DispatchOrderBean> WaitList;
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getCabinetNumber() {
        return CabinetNumber;
    }

    public void setCabinetNumber(String cabinetNumber) {
        CabinetNumber = cabinetNumber;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }



}
