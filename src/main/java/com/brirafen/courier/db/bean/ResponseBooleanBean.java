/*
 * Carries a yes/no outcome and a message for a call, filled either through the setters or in one
 * step through the two-argument constructor.
 */
package com.brirafen.courier.db.bean;

//请求成功实体类
public class ResponseBooleanBean {

    /**
     * ExcuteResult
     */
    private boolean ExcuteResult;
    /**
     * ExcuteMsg
     */
    private String ExcuteMsg;


    /**
     * Leaves ExcuteResult false and ExcuteMsg null until the setters run.
     */
    public ResponseBooleanBean() {
    }

    public ResponseBooleanBean(boolean ExcuteResult, String ExcuteMsg) {
        this.ExcuteResult = ExcuteResult;
        this.ExcuteMsg = ExcuteMsg;
    }

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }
}
