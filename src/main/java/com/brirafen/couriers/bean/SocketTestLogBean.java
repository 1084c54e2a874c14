/*
 * Records one socket test exchange: the command number and message sent, the content returned, any
 * error text, a time string and an int outcome flag. The constructor fills all seven fields at
 * once, and the setters can change any of them afterwards.
 */
package com.brirafen.couriers.bean;

public class SocketTestLogBean {
    /**
     * id
     */
    private int id ;
    /**
     * 命令
     */
    private int SendCmd;
    /**
     * 发送内容
     */
    private String SendMsg;
    /**
     * 返回内容
     */
    private String  ReturnContent;

    /**
     * 错误原因
     */
    private String ErrorMsg ;
    /**
     * 测试时间
     */
    private String CurrentTime;
    /**
     * 测试结果
     */
    private int  IsSuccess;

    /**
     * Arguments are taken positionally in the same order as the fields. The time stays a String,
     * so no parsing or formatting happens here.
     */
    public SocketTestLogBean(int id, int sendCmd, String sendMsg, String returnContent, String errorMsg, String currentTime, int isSuccess) {
        this.id = id;
        SendCmd = sendCmd;
        SendMsg = sendMsg;
        ReturnContent = returnContent;
        ErrorMsg = errorMsg;
        CurrentTime = currentTime;
        IsSuccess = isSuccess;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public int getId() {
        return id;
    }

    /**
     * IsSuccess is an int rather than a boolean, and this class does not decide which values count
     * as success.
     */
    public int getIsSuccess() {
        return IsSuccess;
    }

    public String getReturnContent() {
        return ReturnContent;
    }

    public int getSendCmd() {
        return SendCmd;
    }

    public String getSendMsg() {
        return SendMsg;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSuccess(int isSuccess) {
        IsSuccess = isSuccess;
    }

    public void setReturnContent(String returnContent) {
        ReturnContent = returnContent;
    }

    public void setSendCmd(int sendCmd) {
        SendCmd = sendCmd;
    }

    public void setSendMsg(String sendMsg) {
        SendMsg = sendMsg;
    }
}
