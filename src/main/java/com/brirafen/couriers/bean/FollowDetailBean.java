/*
 * Holds a device id, four per-size grid counts, a rent count, a station name and area, and a list
 * of FollowTimeBean time options. All values come in through plain setters. The ints default to 0,
 * and the strings and the list default to null.
 */
package com.brirafen.couriers.bean;

import java.util.List;

public class FollowDetailBean {

    private String DeviceId;
    /**
     * The large, medium, oversize and small grid counts are independent ints, and RentCount is not
     * derived from them.
     */
    private int LargeGrid;
    private int MediumGrid;
    private int OversizeGrid;
    private int RentCount;
    private int SmallGrid;
    private String StationArea;
    private String StationName;
    private List<FollowTimeBean> Data;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; the value
     * is null until setData runs.
     */
    public List<FollowTimeBean> getData() {
        return Data;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public int getLargeGrid() {
        return LargeGrid;
    }

    public int getMediumGrid() {
        return MediumGrid;
    }

    public int getOversizeGrid() {
        return OversizeGrid;
    }

    public int getRentCount() {
        return RentCount;
    }

    public int getSmallGrid() {
        return SmallGrid;
    }

    public String getStationArea() {
        return StationArea;
    }

    public String getStationName() {
        return StationName;
    }

    public void setData(List<FollowTimeBean> data) {
        Data = data;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setLargeGrid(int largeGrid) {
        LargeGrid = largeGrid;
    }

    public void setMediumGrid(int mediumGrid) {
        MediumGrid = mediumGrid;
    }

    public void setOversizeGrid(int oversizeGrid) {
        OversizeGrid = oversizeGrid;
    }

    public void setRentCount(int rentCount) {
        RentCount = rentCount;
    }

    public void setSmallGrid(int smallGrid) {
        SmallGrid = smallGrid;
    }

    public void setStationArea(String stationArea) {
        StationArea = stationArea;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }
}
