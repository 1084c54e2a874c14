/*
 * Extends CmdResponse with a box number, a time string and a time-unit count for an opened-door
 * report; only code and msg come through the constructor.
 */
package com.brirafen.couriers.bean.boxbean;

import com.brirafen.couriers.bean.CmdResponse;

/**
 * 箱门开启完成上传命令
 */

public class OpenOverRsp extends CmdResponse{
    /**
     * 真实的へ箱子编码
     */

    private int OverNum;//箱号
    /**
     * 下次除的时间
     */

    private String OverTime;
    /**
     * 超过此时间没取的背多久在上传
     */

    private int BackOverTimeUnit;

    /**
     * Passes code and msg to CmdResponse. OverNum and BackOverTimeUnit stay 0 and OverTime stays
     * null until their setters run.
     */
    public OpenOverRsp(int code, String msg){
        super(code , msg);
    }

    public int getBackOverTimeUnit() {
        return BackOverTimeUnit;
    }

    public int getOverNum() {
        return OverNum;
    }

    public String getOverTime() {
        return OverTime;
    }

    public void setBackOverTimeUnit(int backOverTimeUnit) {
        BackOverTimeUnit = backOverTimeUnit;
    }

    public void setOverNum(int overNum) {
        OverNum = overNum;
    }

    public void setOverTime(String overTime) {
        OverTime = overTime;
    }
}
