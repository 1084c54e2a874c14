/*
 * Outcome of an execute step: a message, a success flag and an int type code, each with a plain
 * accessor.
 */
package com.brirafen.couriers.bean;

public class BoxLoginBean {

    private String ExcuteMsg;
    /**
     * Defaults to false, so an object whose fields were never filled reports failure.
     */
    private boolean ExcuteResult;
    private int ExcuteType;

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public int getExcuteType() {
        return ExcuteType;
    }

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public void setExcuteType(int ExcuteType) {
        this.ExcuteType = ExcuteType;
    }
}
