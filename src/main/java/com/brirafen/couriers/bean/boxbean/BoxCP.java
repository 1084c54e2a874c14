/*
 * Pairs a command string with a platform string.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxCP {
    private String Cmd;
    private String Platform;

    /**
     * Leaves both fields null until the setters run, unlike the two-argument form.
     */
    public BoxCP() {}

    public BoxCP(String Cmd,String Platform){
        this.Cmd = Cmd;
        this.Platform = Platform;
    }

    public String getCmd() {
        return Cmd;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }
}
