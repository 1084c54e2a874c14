/*
 * Carries a single command string and serves as the base of BoxCU.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxC {
    private String Cmd;

    public BoxC(String Cmd) {
        this.Cmd = Cmd;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }
}
