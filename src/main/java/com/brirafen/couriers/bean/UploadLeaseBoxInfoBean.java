/*
 * Describes a box lease upload: device-group identifiers, station name and area, counts and
 * per-cell fees for large, medium, small and oversize cells, a lease time, an amount, a lease mode
 * and a list of BoxInfoBean entries. The constructor only forwards the params map to
 * BaseUploadBean. None of these fields is read from that map, so each keeps its default until its
 * setter is called.
 */
package com.brirafen.couriers.bean;

import java.util.List;
import java.util.Map;

/**
 * Inherits from BaseUploadBean, whose constructor receives the params map; the fields here sit
 * alongside whatever that base class holds.
 */
public class UploadLeaseBoxInfoBean extends BaseUploadBean {

    /**
     * 智能箱Id
     */
    private String DeviceGroupId;
    /**
     * 智能箱Sn
     */
    private String DeviceGroupSN;
    /**
     * 区域名称
     */
    private String StationArea;
    /**
     * 大格口数量
     */
    private int LargeGrid;
    /**
     * 中格口数量
     */
    private int MediumGrid;
    /**
     * 小格口数量
     */
    private int SmallGrid;

    /**
     * Each fee is a double that pairs by size with an int count. Nothing here multiplies counts by
     * fees or compares them with Amount.
     */
    private double LargeGridFee;
    private double MediumGridFee;
    private double SmallGridFee;
    private double OversizeGridFee;


    /**
     * 租用时间
     */
    private int Time;
    private String StationName;
    /**
     * Amount is a String while the fees are doubles, so it is never derived from them in this
     * class and holds whatever text was set.
     */
    private String Amount;
    /**
     * The oversize count is kept apart from the three sizes above and pairs with OversizeGridFee.
     */
    private int OversizeGrid;
    private int LeaseMode;
    /**
     * Null until setData is called; the setter stores the list reference it is given.
     */
    private List<BoxInfoBean> Data;

    /**
     * Copies none of this class's own fields from params, so after construction the strings and
     * Data are null and the numbers are zero.
     */
    public UploadLeaseBoxInfoBean(Map<String, String> params) {
        super(params);
    }

    public String getAmount() {
        return Amount;
    }

    public List<BoxInfoBean> getData() {
        return Data;
    }

    public String getDeviceGroupId() {
        return DeviceGroupId;
    }

    public String getDeviceGroupSN() {
        return DeviceGroupSN;
    }

    public int getLargeGrid() {
        return LargeGrid;
    }

    public double getLargeGridFee() {
        return LargeGridFee;
    }

    public int getLeaseMode() {
        return LeaseMode;
    }

    public int getMediumGrid() {
        return MediumGrid;
    }

    public double getMediumGridFee() {
        return MediumGridFee;
    }

    public int getOversizeGrid() {
        return OversizeGrid;
    }

    public double getOversizeGridFee() {
        return OversizeGridFee;
    }

    public int getSmallGrid() {
        return SmallGrid;
    }

    public double getSmallGridFee() {
        return SmallGridFee;
    }

    public String getStationArea() {
        return StationArea;
    }

    public String getStationName() {
        return StationName;
    }

    /**
     * The unit of Time is not fixed in this class; the int is returned exactly as set.
     */
    public int getTime() {
        return Time;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setData(List<BoxInfoBean> data) {
        Data = data;
    }

    public void setDeviceGroupId(String deviceGroupId) {
        DeviceGroupId = deviceGroupId;
    }

    public void setDeviceGroupSN(String deviceGroupSN) {
        DeviceGroupSN = deviceGroupSN;
    }

    public void setLargeGrid(int largeGrid) {
        LargeGrid = largeGrid;
    }

    public void setLargeGridFee(double largeGridFee) {
        LargeGridFee = largeGridFee;
    }

    public void setLeaseMode(int leaseMode) {
        LeaseMode = leaseMode;
    }

    public void setMediumGrid(int mediumGrid) {
        MediumGrid = mediumGrid;
    }

    public void setMediumGridFee(double mediumGridFee) {
        MediumGridFee = mediumGridFee;
    }

    public void setOversizeGrid(int oversizeGrid) {
        OversizeGrid = oversizeGrid;
    }

    public void setOversizeGridFee(double oversizeGridFee) {
        OversizeGridFee = oversizeGridFee;
    }

    public void setSmallGrid(int smallGrid) {
        SmallGrid = smallGrid;
    }

    public void setSmallGridFee(double smallGridFee) {
        SmallGridFee = smallGridFee;
    }

    public void setStationArea(String stationArea) {
        StationArea = stationArea;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setTime(int time) {
        Time = time;
    }
}
