/*
 * Pairs a station's int id with its name. Both are set independently, with 0 and null as the unset
 * values.
 */
package com.brirafen.couriers.bean;


public class ProductStationBean {
    private int StationId;
    private String StationName;

    public int getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationId(int stationId) {
        StationId = stationId;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }
}
