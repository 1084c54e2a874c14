/*
 * Pairs a command string with the desk number it applies to; both come from the constructor and
 * can be replaced through setters.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxCD {
    private String Cmd;
    private int Desk;//当前箱子号（指的是处理哪个箱子）

    public BoxCD(String cmd, int desk) {
        Cmd = cmd;
        Desk = desk;
    }

    public String getCmd() {
        return Cmd;
    }

    public int getDesk() {
        return Desk;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public void setDesk(int desk) {
        Desk = desk;
    }
}
