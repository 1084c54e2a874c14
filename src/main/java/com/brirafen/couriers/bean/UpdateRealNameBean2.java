/*
 * Builds a signed real-name update request, like the first variant plus ID-card validity start and
 * end times. The constructor reads each string field from a map and stores the typed
 * express-company list. Midway through, it calls getSigna, which writes the list's Gson JSON into
 * the map under ExpressCompany and returns ParamEncryptor.sign over the whole map. The signature
 * thus covers every key present in the map, including ones read into fields afterwards. The
 * caller's map is left holding the added entry. Nothing recomputes Signature after construction.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * T is the element type of the express-company list, used here only for storage and Gson
 * serialisation.
 */
public class UpdateRealNameBean2<T> {
    //    AccountID
    private String AccountID;
    //    RealName
    private String RealName;
    //    IdCard
    private String IdCard;
    //    ReqTime
    private String ReqTime;
    //    AppID
    private String AppID;
    //    TenantID
    private String TenantID;
    //    TerminalType
    private String TerminalType;
    //    TerminalVersion
    private String TerminalVersion;
    //    Nonce
    private String Nonce;
    //    Signature
    private String Signature;

    //    ExpressCompany:[]
    private List<T> ExpressCompany;

    //    ProvinceId
    private String ProvinceId;
    //    CityId
    private String CityId;
    //    AreaId
    private String AreaId;

    //    BdCityName:北京市市辖区
    private String BdCityName;
    //    BdProvinceName:北京市
    private String BdProvinceName;
    //    BdAreaName:昌平区
    private String BdAreaName;

    //    IsEffective
    private String IsEffective;
    //    IDCardEffectStartTime:2017-02-18 00:00:00
    private String IDCardEffectStartTime;
    //    IDCardEffectEndTime:2017-02-18 00:00:00
    private String IDCardEffectEndTime;

    //    Phone
    private String Phone;

    /**
     * Missing keys leave their fields null, since Map.get returns null for absent keys. params
     * must accept put, because signing adds to it.
     */
    public UpdateRealNameBean2(Map<String, String> params, List<T> expressCompany) {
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



        // Read after signing, yet from the same map, so any of these keys present in params is
        // already under the signature.
        this.ProvinceId=params.get("ProvinceId");
        this.CityId=params.get("CityId");
        this.AreaId=params.get("AreaId");

        // The region names are stored apart from the numeric-style id fields above, with no check
        // that the two sets match.
        this.BdCityName=params.get("BdCityName");
        this.BdProvinceName=params.get("BdProvinceName");
        this.BdAreaName=params.get("BdAreaName");

        this.IsEffective=params.get("IsEffective");
        // The validity start and end are copied as raw strings, with no date parsing or ordering
        // check, so an end earlier than the start is stored as given.
        this.IDCardEffectStartTime=params.get("IDCardEffectStartTime");
        this.IDCardEffectEndTime=params.get("IDCardEffectEndTime");

        this.Phone=params.get("Phone");
    }

    /**
     * The name argument goes straight to ParamEncryptor.sign. The put replaces any ExpressCompany
     * value already in params.
     */
    private String getSigna(Map<String, String> params,String name) {
        //快递公司
        params.put("ExpressCompany", new Gson().toJson(ExpressCompany));
        // Because the JSON is built from the ExpressCompany field, the constructor must assign
        // that field first; otherwise the JSON text null would be signed.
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
     * Returns the stored list reference. Later changes to the list leave the already computed
     * Signature unchanged.
     */
    public List<T> getExpressCompany() {
        return ExpressCompany;
    }

    public String getIDCardEffectEndTime() {
        return IDCardEffectEndTime;
    }

    public String getIDCardEffectStartTime() {
        return IDCardEffectStartTime;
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
     * Holds the constructor's result unless setSignature replaced it.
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
     * Replaces the list but does not re-sign, so Signature still matches the JSON of the
     * constructor's list.
     */
    public void setExpressCompany(List<T> expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setIDCardEffectEndTime(String IDCardEffectEndTime) {
        this.IDCardEffectEndTime = IDCardEffectEndTime;
    }

    public void setIDCardEffectStartTime(String IDCardEffectStartTime) {
        this.IDCardEffectStartTime = IDCardEffectStartTime;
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
     * Stores any string as the signature, without comparing it against the current fields.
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
