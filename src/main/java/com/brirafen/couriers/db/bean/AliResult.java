/*
 * Carries two strings, ExcuteResult and ExcuteMsg, each set and read directly with no parsing or
 * checks, so both stay null until they are set.
 */
package com.brirafen.couriers.db.bean;

/**
 * 支付宝支付返回的结果解析bean
 */
public class AliResult {

    private String ExcuteResult;

    private String ExcuteMsg;

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public String getExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteMsg(String excuteMsg) {
        ExcuteMsg = excuteMsg;
    }

    public void setExcuteResult(String excuteResult) {
        ExcuteResult = excuteResult;
    }
}
