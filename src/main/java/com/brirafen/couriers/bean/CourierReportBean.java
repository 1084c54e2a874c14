package com.brirafen.couriers.bean;

/**
 * Carries a report's figures as eleven String fields, each with a plain getter and setter and no
 * validation or derived values. Every field is null until its setter runs. Values whose names
 * suggest amounts or counts, such as GetMoney and TodayInput, are still text, so any arithmetic on
 * them needs parsing first and must handle null or non-numeric input.
 */
public class CourierReportBean {

    private String GetMoney;
    private String MessageError;
    private String OutMoney;
    /**
     * The three PostPiece fields form one group and the four SendPiece fields below form another.
     * Nothing here relates the two groups, and SendPieceAll is not computed from the other
     * SendPiece values.
     */
    private String PostPieceAlready;
    private String PostPieceCancel;
    private String PostPieceWait;
    private String SendPieceAll;
    private String SendPieceOverdue;
    private String SendPieceReturn;
    private String SendPieceWait;
    private String TodayInput;

    public String getGetMoney() {
        return GetMoney;
    }

    public String getMessageError() {
        return MessageError;
    }

    public String getOutMoney() {
        return OutMoney;
    }

    public String getPostPieceAlready() {
        return PostPieceAlready;
    }

    public String getPostPieceCancel() {
        return PostPieceCancel;
    }

    public String getPostPieceWait() {
        return PostPieceWait;
    }

    public String getSendPieceAll() {
        return SendPieceAll;
    }

    public String getSendPieceOverdue() {
        return SendPieceOverdue;
    }

    public String getSendPieceReturn() {
        return SendPieceReturn;
    }

    public String getSendPieceWait() {
        return SendPieceWait;
    }

    public String getTodayInput() {
        return TodayInput;
    }

    /**
     * Stores the text as given, so "12.50" stays a string; nothing checks that it is numeric.
     */
    public void setGetMoney(String getMoney) {
        GetMoney = getMoney;
    }

    public void setMessageError(String messageError) {
        MessageError = messageError;
    }

    public void setOutMoney(String outMoney) {
        OutMoney = outMoney;
    }

    public void setPostPieceAlready(String postPieceAlready) {
        PostPieceAlready = postPieceAlready;
    }

    public void setPostPieceCancel(String postPieceCancel) {
        PostPieceCancel = postPieceCancel;
    }

    public void setPostPieceWait(String postPieceWait) {
        PostPieceWait = postPieceWait;
    }

    public void setSendPieceAll(String sendPieceAll) {
        SendPieceAll = sendPieceAll;
    }

    public void setSendPieceOverdue(String sendPieceOverdue) {
        SendPieceOverdue = sendPieceOverdue;
    }

    public void setSendPieceReturn(String sendPieceReturn) {
        SendPieceReturn = sendPieceReturn;
    }

    public void setSendPieceWait(String sendPieceWait) {
        SendPieceWait = sendPieceWait;
    }

    public void setTodayInput(String todayInput) {
        TodayInput = todayInput;
    }
}
