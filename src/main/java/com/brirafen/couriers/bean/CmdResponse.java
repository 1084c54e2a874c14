/*
 * Holds a numeric result code and a message string; the constructor sets both and the setters can
 * replace either later.
 */
package com.brirafen.couriers.bean;

public class CmdResponse {
    private int Code;
    private String msg;

    public CmdResponse(int code, String msg) {
        Code = code;
        this.msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
