/*
 * Common request fields (app, tenant, terminal, nonce, account, station, time and signature),
 * copied out of a string map at construction and exposed through plain accessors.
 */
package com.brirafen.couriers.bean;

import java.util.Map;

public class BaseUploadBean {
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String Nonce;

    /**
     * StationId is spelled with "Id", unlike the upper-case "ID" of AppID, TenantID and AccountID.
     * The map key must match each spelling exactly.
     */
    private String StationId;
    private String Signature;
    private String ReqTime;
    private String AccountID;

    /**
     * Copies eight values by exact key. A missing key leaves that field null, and a null map
     * throws NullPointerException. Signature is not read from the map, so it stays null until
     * setSignature is called after construction.
     */
    public BaseUploadBean(Map<String, String> map) {
        this.ReqTime = map.get("ReqTime");
        this.AppID = map.get("AppID");
        this.TenantID = map.get("TenantID");
        this.TerminalType = map.get("TerminalType");
        this.TerminalVersion = map.get("TerminalVersion");
        this.Nonce = map.get("Nonce");
        this.AccountID = map.get("AccountID");
        this.StationId = map.get("StationId");
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAppID() {
        return AppID;
    }

    public String getNonce() {
        return Nonce;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public String getSignature() {
        return Signature;
    }

    public String getStationId() {
        return StationId;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setNonce(String Nonce) {
        this.Nonce = Nonce;
    }

    public void setReqTime(String ReqTime) {
        this.ReqTime = ReqTime;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public void setTenantID(String TenantID) {
        this.TenantID = TenantID;
    }

    public void setTerminalType(String TerminalType) {
        this.TerminalType = TerminalType;
    }

    public void setTerminalVersion(String TerminalVersion) {
        this.TerminalVersion = TerminalVersion;
    }
}
