/*
 * Carries an operation outcome as a success flag, a message and an integer code, filled either by
 * setters or by the two-argument constructor and read back through getters.
 */
package com.brirafen.couriers.db.bean;

public class ResponseBooleanBean {
    private String ExcuteMsg;
    private boolean ExcuteResult;
    private int IOTOpenBoxCode;

    public ResponseBooleanBean() {
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public int getIOTOpenBoxCode() {
        return IOTOpenBoxCode;
    }

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteMsg(String excuteMsg) {
        ExcuteMsg = excuteMsg;
    }

    public void setExcuteResult(boolean excuteResult) {
        ExcuteResult = excuteResult;
    }

    public void setIOTOpenBoxCode(int IOTOpenBoxCode) {
        this.IOTOpenBoxCode = IOTOpenBoxCode;
    }

    /**
     * Sets only the flag and the message; IOTOpenBoxCode keeps its default of 0, so an unset code
     * looks the same as a code of 0.
     */
    public ResponseBooleanBean(boolean excuteResult, String excuteMsg) {
        ExcuteResult = excuteResult;
        ExcuteMsg = excuteMsg;
    }
}
