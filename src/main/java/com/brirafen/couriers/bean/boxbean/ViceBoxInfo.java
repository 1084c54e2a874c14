/*
 * Extends CmdResponse with three string fields about secondary desks, which start as null until
 * set.
 */
package com.brirafen.couriers.bean.boxbean;

import com.brirafen.couriers.bean.CmdResponse;

/**
 * 副箱总数量
 */

public class ViceBoxInfo extends CmdResponse {
    /**
     * Desks         副箱总数量（预留，暂时不做，主箱从1001开始计算）
     * DeskBoxs      ”|1|3|5|7|“ 每个副箱有的箱子数量（预留，不做）
     * Boxs          箱子最大允许上传次数（预留）
     */
    private String Desks;
    private String DeskBoxs;
    private String Boxs;

    /**
     * Only code and msg reach CmdResponse here. DeskBoxs is kept as a raw string; nothing in this
     * class splits its separated per-desk counts.
     */
    public ViceBoxInfo(int code, String msg){
        super(code , msg);
    }

    public String getBoxs() {
        return Boxs;
    }

    public String getDeskBoxs() {
        return DeskBoxs;
    }

    public String getDesks() {
        return Desks;
    }

    public void setBoxs(String boxs) {
        Boxs = boxs;
    }

    public void setDeskBoxs(String deskBoxs) {
        DeskBoxs = deskBoxs;
    }

    public void setDesks(String desks) {
        Desks = desks;
    }
}
