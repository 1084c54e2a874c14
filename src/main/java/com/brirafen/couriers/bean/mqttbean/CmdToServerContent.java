/*
 * Pairs a method name, Met, with a string map, Con, the same Met and Con shape that
 * ServerResultParent uses for replies.
 */
package com.brirafen.couriers.bean.mqttbean;

import java.util.Map;

public class CmdToServerContent {

    private Map<String, String> Con;
    private String Met;

    /**
     * Both arguments are stored by reference, so later changes to the caller's map show through
     * getCon.
     */
    public CmdToServerContent(Map<String, String> con, String met) {
        Con = con;
        Met = met;
    }

    public Map<String, String> getCon() {
        return Con;
    }

    public String getMet() {
        return Met;
    }

    public void setCon(Map<String, String> con) {
        Con = con;
    }

    public void setMet(String met) {
        Met = met;
    }
}
