/*
 * Middle layer of a server reply: a numeric Code, the Mid, Msg and Sign strings, and the nested
 * ServerResultChild in Data.
 */
package com.brirafen.couriers.bean.mqttbean;

public class ServerResultContent {


    /**
     * An int that reads as 0 when unset.
     */
    private int Code;
    private String Mid;
    private String Msg;
    /**
     * Null unless set, so callers of getData must check it before reading child fields.
     */
    private ServerResultChild Data;
    private String Sign;

    public int getCode() {
        return Code;
    }

    public ServerResultChild getData() {
        return Data;
    }

    public String getMid() {
        return Mid;
    }

    public String getMsg() {
        return Msg;
    }

    public String getSign() {
        return Sign;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(ServerResultChild data) {
        Data = data;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSign(String sign) {
        Sign = sign;
    }
}
