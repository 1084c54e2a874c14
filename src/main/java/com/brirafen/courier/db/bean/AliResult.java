/*
 * Carries an operation result as two strings, a result value and a message; the sample result of 1
 * is kept as text, not as a number.
 */
package com.brirafen.courier.db.bean;

public class AliResult {

    /**
     * ExcuteResult : 1
     * ExcuteMsg :
     */
    private String ExcuteResult;

    private String ExcuteMsg;

    public String getExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(String excuteResult) {
        ExcuteResult = excuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String excuteMsg) {
        ExcuteMsg = excuteMsg;
    }

}
