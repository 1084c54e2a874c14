/*
 * Holds a response message and an int result code, with no interpretation. An unset Result reads
 * as 0, the same as an explicit 0.
 */
package com.brirafen.couriers.bean;

public class ResponseBean {


    private String Message;
    private int Result;

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }
}
