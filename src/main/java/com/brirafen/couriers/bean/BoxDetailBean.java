/*
 * Describes one device's station and capacity: station name and area, a rent count, and the number
 * of small, medium, large and oversize grids. Data lists BoxTimeBean entries, each giving per-size
 * fees for one time span.
 */
package com.brirafen.couriers.bean;

import java.util.List;

//箱子信息实体
public class BoxDetailBean {


    /**
     * getData returns this same list, not a copy, so setSelect calls on its entries change the
     * state held here. It is null until set.
     */
    private List<BoxTimeBean> Data;
    private String DeviceId;
    /**
     * The four grid counts correspond to the four fee fields of BoxTimeBean: small, medium, large
     * and oversize.
     */
    private int LargeGrid;
    private int MediumGrid;
    private int OversizeGrid;
    private int RentCount;
    private int SmallGrid;
    private String StationArea;
    private String StationName;

    public List<BoxTimeBean> getData() {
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

    public void setData(List<BoxTimeBean> Data) {
        this.Data = Data;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setLargeGrid(int LargeGrid) {
        this.LargeGrid = LargeGrid;
    }

    public void setMediumGrid(int MediumGrid) {
        this.MediumGrid = MediumGrid;
    }

    public void setOversizeGrid(int OversizeGrid) {
        this.OversizeGrid = OversizeGrid;
    }

    public void setRentCount(int RentCount) {
        this.RentCount = RentCount;
    }

    public void setSmallGrid(int SmallGrid) {
        this.SmallGrid = SmallGrid;
    }

    public void setStationArea(String StationArea) {
        this.StationArea = StationArea;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }
}
