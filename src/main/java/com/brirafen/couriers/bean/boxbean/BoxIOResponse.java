/*
 * Copies the four fields of a store-parcel reply out of a JSONObject once, at construction.
 */
package com.brirafen.couriers.bean.boxbean;

import org.json.JSONObject;

/** 存件响应信息 */

public class BoxIOResponse {

    private String BoxNo;
    private String DeskNo;
    private int DeskBoxNo;
    private int BoxStatus;

    /**
     * optString and optInt do not throw for a missing key: an absent key gives an empty string or
     * 0, and a value that cannot be read as a number gives 0. A null obj throws
     * NullPointerException, which the catch prints and swallows, leaving every field at its
     * default.
     */
    public BoxIOResponse(JSONObject obj){
        try {
            this.BoxNo = obj.optString("boxNo");
            this.DeskNo = obj.optString("deskNo");
            this.DeskBoxNo = obj.optInt("deskBoxNo");
            this.BoxStatus = obj.optInt("boxStatus");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBoxNo() {
        return BoxNo;
    }

    public int getBoxStatus() {
        return BoxStatus;
    }

    public int getDeskBoxNo() {
        return DeskBoxNo;
    }

    public String getDeskNo() {
        return DeskNo;
    }

    public void setBoxNo(String boxNo) {
        BoxNo = boxNo;
    }

    public void setBoxStatus(int boxStatus) {
        BoxStatus = boxStatus;
    }

    public void setDeskBoxNo(int deskBoxNo) {
        DeskBoxNo = deskBoxNo;
    }

    public void setDeskNo(String deskNo) {
        DeskNo = deskNo;
    }
}
