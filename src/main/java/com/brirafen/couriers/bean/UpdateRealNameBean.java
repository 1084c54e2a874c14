/*
 * Builds a signed real-name update request. The constructor copies account, identity, app,
 * terminal, region and phone strings out of a map and keeps a typed express-company list. It then
 * computes Signature from that same map. getSigna first writes the list's Gson JSON into the map
 * under ExpressCompany, then passes the whole map to ParamEncryptor.sign. The signature therefore
 * covers every key the map holds, and the caller's map keeps that extra entry. The signature is
 * fixed at construction, and later setters never recompute it.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * T is the element type of the express-company list; within this class it is only stored and
 * serialised with Gson.
 */
public class UpdateRealNameBean<T>{
    private String AccountID;


    private String RealName;
    private String IdCard;

    private String ReqTime;


    private String AppID;
    private String TenantID;

    private String TerminalType;
    private String TerminalVersion;
    private String Nonce;

    private String Signature;

    //快递公司
    private List<T> ExpressCompany;
    /**
     * The region names are held apart from the ProvinceId, CityId and AreaId codes, and nothing
     * here checks that they agree.
     */
    private String BdCityName;


    private String BdProvinceName;

    private String BdAreaName;

    private String ProvinceId;

    private String CityId;
    private String AreaId;

    private String IsEffective;

    private String Phone;

    /**
     * Any key missing from params gives its field null, because Map.get returns null for absent
     * keys. The map must be mutable, since getSigna puts into it; with an unmodifiable map the put
     * would throw.
     */
    public UpdateRealNameBean(Map<String, String> params, List<T> expressCompany) {
        this.AccountID=params.get("AccountID");


        this.RealName=params.get("RealName");
        this.IdCard=params.get("IdCard");

        this.ReqTime=params.get("ReqTime");


        this.AppID=params.get("AppID");
        this.TenantID=params.get("TenantID");


        this.TerminalType=params.get("TerminalType");
        this.TerminalVersion=params.get("TerminalVersion");
        this.Nonce=params.get("Nonce");


        //快递公司
        this.ExpressCompany=expressCompany;

        // getSigna serialises the express company list that is sent.
        this.Signature = getSigna(params,"");


        // These fields are read after signing, but they come from the same map that was signed.
        // Any of them present in params is therefore already covered by Signature.
        this.BdCityName=params.get("BdCityName");
        this.BdProvinceName=params.get("BdProvinceName");
        this.BdAreaName=params.get("BdAreaName");

        this.ProvinceId=params.get("ProvinceId");
        this.CityId=params.get("CityId");
        this.AreaId=params.get("AreaId");

        this.IsEffective=params.get("IsEffective");
        this.Phone=params.get("Phone");
    }

    /**
     * The name argument is passed straight through to ParamEncryptor.sign. The put replaces any
     * ExpressCompany value the caller had in params; for example, a two-item list becomes a JSON
     * array of two elements.
     */
    private String getSigna(Map<String, String> params,String name) {
        //快递公司
        params.put("ExpressCompany", new Gson().toJson(ExpressCompany));
        // The JSON comes from the ExpressCompany field, so that field must be assigned before this
        // runs; a null field would be signed as the JSON text null.
        return ParamEncryptor.sign(params, name);
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAppID() {
        return AppID;
    }

    public String getAreaId() {
        return AreaId;
    }

    public String getBdAreaName() {
        return BdAreaName;
    }

    public String getBdCityName() {
        return BdCityName;
    }

    public String getBdProvinceName() {
        return BdProvinceName;
    }

    public String getCityId() {
        return CityId;
    }

    /**
     * Returns the stored list reference. Changing that list afterwards does not change the
     * Signature string already computed.
     */
    public List<T> getExpressCompany() {
        return ExpressCompany;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getIsEffective() {
        return IsEffective;
    }

    public String getNonce() {
        return Nonce;
    }

    public String getPhone() {
        return Phone;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public String getRealName() {
        return RealName;
    }

    public String getReqTime() {
        return ReqTime;
    }

    /**
     * Returns the value computed in the constructor unless setSignature has replaced it.
     */
    public String getSignature() {
        return Signature;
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

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public void setBdAreaName(String bdAreaName) {
        BdAreaName = bdAreaName;
    }

    public void setBdCityName(String bdCityName) {
        BdCityName = bdCityName;
    }

    public void setBdProvinceName(String bdProvinceName) {
        BdProvinceName = bdProvinceName;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    /**
     * Replaces the list without re-signing, so Signature still reflects the JSON of the list given
     * to the constructor.
     */
    public void setExpressCompany(List<T> expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setIsEffective(String isEffective) {
        IsEffective = isEffective;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    /**
     * Overwrites the computed signature directly; nothing checks it against the current fields.
     */
    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public void setTerminalVersion(String terminalVersion) {
        TerminalVersion = terminalVersion;
    }
}
