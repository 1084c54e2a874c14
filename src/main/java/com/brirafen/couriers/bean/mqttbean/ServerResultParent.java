/*
 * Outer layer of a server reply, pairing the method name Met with the ServerResultContent held in
 * Con.
 */
package com.brirafen.couriers.bean.mqttbean;

public class ServerResultParent {


    private String Met;
    private ServerResultContent Con;

    public ServerResultContent getCon() {
        return Con;
    }

    public String getMet() {
        return Met;
    }

    public void setCon(ServerResultContent con) {
        Con = con;
    }

    public void setMet(String met) {
        Met = met;
    }
}
