/*
 * Carries an exit result as a message and a success flag; unlike the cancel and confirm beans, it
 * has no express number.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class ExitBean {

    private String ExitMsg;

    /**
     * Read through isExitSuccess and false until set.
     */
    private boolean IsExitSuccess;

    public String getExitMsg() {
        return ExitMsg;
    }

    public boolean isExitSuccess() {
        return IsExitSuccess;
    }

    public void setExitMsg(String exitMsg) {
        ExitMsg = exitMsg;
    }

    public void setExitSuccess(boolean exitSuccess) {
        IsExitSuccess = exitSuccess;
    }
}
