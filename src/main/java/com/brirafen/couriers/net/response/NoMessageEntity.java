/*
 * Holds a response envelope of code, data, message, response time and success flag, each with a
 * getter and a setter.
 */
package com.brirafen.couriers.net.response;

public class NoMessageEntity {
    /**
     * Code : 0
     * Data : {}
     * Message : 未记录过收件的包裹号
     * IsSuccess : false
     */

    private int Code;
    private String Data;
    private String Message;
    private String RespTime;
    /**
     * When unset, IsSuccess reads false and Code reads 0.
     */
    private boolean IsSuccess;

    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public String getRespTime() {
        return RespTime;
    }

    /**
     * The accessors for IsSuccess are named isSuccess and setSuccess, dropping the Is prefix of
     * the field.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setRespTime(String respTime) {
        RespTime = respTime;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }
}
