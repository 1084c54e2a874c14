/*
 * Builds a signed registration request carrying app and terminal identifiers, phone, check code,
 * both password entries, register code, account type and an express-company list. The constructor
 * copies each string from the map and stores the list. As its last step it computes Signature via
 * getSigna, which adds the list's Gson JSON to the map under ExpressCompany and signs the whole
 * map with ParamEncryptor. The caller's map keeps that added entry, and the setters never re-sign.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * T is the element type of the express-company list and only affects how Gson serialises it for
 * signing.
 */
public class UpdateServicesToRegister<T> {
    /**
     * 请求时间
     */
    private String ReqTime;
    /**
     * 程序Id
     */
    private String AppID;
    /**
     * 租户Id
     */
    private String TenantID;
    /**
     * 终端类型
     */
    private String TerminalType;
    /**
     * 终端版本
     */
    private String TerminalVersion;
    /**
     * 随机字符串
     */
    private String Nonce;
    /**
     * 手机号码
     */
    private String Phone;
    /**
     * 验证码
     */
    private String CheckCode;
    /**
     * 密码
     */
    private String Password;
    /**
     * 确认密码
     */
    private String Password2;
    /**
     * 注册码
     */
    private String RegisterCode;
    /**
     * 账号类别
     */
    private String AccountType;
    /**
     *
     快递公司 快递公司列表
     */
    private List<T> ExpressCompany;
    /**
     * 签名
     */
    private String Signature;

    /**
     * params must be mutable and is changed by this call. Any key it lacks leaves the matching
     * field null.
     */
    public UpdateServicesToRegister(Map<String, String> params, List<T> expressCompanyList) {
        this.ReqTime=params.get("ReqTime");
        this.AppID=params.get("AppID");
        this.TenantID=params.get("TenantID");
        this.TerminalType=params.get("TerminalType");
        this.TerminalVersion=params.get("TerminalVersion");
        this.Nonce=params.get("Nonce");
        this.Phone=params.get("Phone");
        this.CheckCode=params.get("CheckCode");
        this.Password=params.get("Password");
        // Password and Password2 are stored separately; nothing here compares them, so a mismatch
        // is kept as given.
        this.Password2=params.get("Password2");
        this.RegisterCode=params.get("RegisterCode");
        this.AccountType=params.get("AccountType");
        // Must be assigned before getSigna runs, because the signed ExpressCompany entry is built
        // from this field; assigning it later would sign the JSON text null.
        this.ExpressCompany=expressCompanyList;

        // The signature covers the map rather than these fields, so a key the map holds but no
        // field reads is still signed.
        this.Signature = getSigna(params,"");
    }

    /**
     * An ExpressCompany key already in params is overwritten. For an empty list, the entry becomes
     * the JSON text [].
     */
    private String getSigna(Map<String, String> params,String name) {
        //快递公司
        params.put("ExpressCompany", new Gson().toJson(ExpressCompany));
        return ParamEncryptor.sign(params, name);
    }

    public String getAccountType() {
        return AccountType;
    }

    public String getAppID() {
        return AppID;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    /**
     * Returns the stored list reference; mutating it afterwards does not affect the Signature
     * already computed.
     */
    public List<T> getExpressCompany() {
        return ExpressCompany;
    }

    public String getNonce() {
        return Nonce;
    }

    public String getPassword() {
        return Password;
    }

    public String getPassword2() {
        return Password2;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRegisterCode() {
        return RegisterCode;
    }

    public String getReqTime() {
        return ReqTime;
    }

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

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    /**
     * Replaces the list without recomputing Signature, which still reflects the constructor's
     * list.
     */
    public void setExpressCompany(List<T> expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPassword2(String password2) {
        Password2 = password2;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setRegisterCode(String registerCode) {
        RegisterCode = registerCode;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    /**
     * Overwrites the signature directly, with no check against the current fields.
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
