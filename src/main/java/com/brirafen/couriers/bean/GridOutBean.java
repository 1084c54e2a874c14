/*
 * Bundles a count, a DeviceInfoBean with per-size numbers, an overdue flag, the station name and a
 * list of DispatchOrderBean entries.
 */
package com.brirafen.couriers.bean;

import java.util.List;

public class GridOutBean {

    /**
     * Count is set on its own and is not derived from the size of OverdueList.
     */
    private int Count;
    private DeviceInfoBean Device;
    /**
     * Read with isOverdue() and written with setOverdue(); defaults to false.
     */
    private boolean IsOverdue;//是否滞留件
    private String StationName;
    private List<DispatchOrderBean> OverdueList;

    public int getCount() {
        return Count;
    }

    public DeviceInfoBean getDevice() {
        return Device;
    }

    public List<DispatchOrderBean> getOverdueList() {
        return OverdueList;
    }

    public String getStationName() {
        return StationName;
    }

    public boolean isOverdue() {
        return IsOverdue;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDevice(DeviceInfoBean device) {
        Device = device;
    }

    public void setOverdue(boolean overdue) {
        IsOverdue = overdue;
    }

    public void setOverdueList(List<DispatchOrderBean> overdueList) {
        OverdueList = overdueList;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }
}
