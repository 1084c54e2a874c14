/*
 * Holds one account's profile as a mutable record: identity and contact fields, password, company
 * and department, funds, type and role fields, express company, station data, a token with its
 * expiry, a tenant and place names. Most accessors only read or write a field. getAccountMobile
 * instead runs the stored number through DesCbcCrypto.decrypt on every call. A SiteInfo can be
 * attached as StationFirst, but only through its setter.
 */
package com.brirafen.couriers.db.entity;

import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.util.StringUtils;

public class UserInfo {
    private String AccountId;
    private String AccountMobile;
    private String AccountName;
    private String IDCardRealName;
    private String AccountStatus;
    private String password;
    private String BelongCompanyName;//所属公司
    /**
     * BelongCompanyId, AccountType and ExpressId are primitive ints, so they read 0 when never
     * set, while their matching name fields read null.
     */
    private int BelongCompanyId;
    private String BelongDepartmentName;//所属部们
    /**
     * Funds is kept as a String and FundRate as a double; nothing here parses the one or combines
     * it with the other.
     */
    private String Funds;//押金
    private double FundRate;//押金返现率
    private String Email;//邮箱
    private String Categoryview;//快递员类型
    private String MainUser;//快递员角色
    private String Gender;
    private String HeadImg;
    private String AccountTypeName;
    private int AccountType;
    private String ExpressName;
    private int ExpressId;
    private String StationDetail;
    /**
     * The only field typed as another entity; the full constructor has no parameter for it, so it
     * stays null until setStationFirst is called.
     */
    private SiteInfo StationFirst;
    private String Token;
    /**
     * The expiry is a plain String and no method here compares it with the clock, so deciding
     * whether the token is still valid is left to callers.
     */
    private String TokenExpireTime;
    private String TenantId;
    private String ProvinceName;
    private String CityName;
    private String AreaName;

    /**
     * Takes 27 arguments in field order with StationFirst left out; many neighbouring parameters
     * are Strings, so a swapped pair compiles and lands in the wrong fields without any error.
     */
    public UserInfo(String AccountId, String AccountMobile, String AccountName, String IDCardRealName,String AccountStatus,String password ,String BelongCompanyName,int BelongCompanyId ,String BelongDepartmentName,String Funds,double FundRate ,String Email,String Categoryview,String MainUser,String Gender,String HeadImg ,String AccountTypeName,int AccountType,String ExpressName,int ExpressId,String StationDetail,String Token, String TokenExpireTime,String TenantId,String ProvinceName,String CityName,String AreaName) {
        this.AccountId=AccountId;
        this.AccountMobile=AccountMobile;
        this.AccountName=AccountName;
        this.IDCardRealName=IDCardRealName;
        this.AccountStatus=AccountStatus;
        this.password=password;
        this.BelongCompanyName=BelongCompanyName;
        this.BelongCompanyId=BelongCompanyId;
        this.BelongDepartmentName=BelongDepartmentName;
        this.Funds=Funds;
        this.FundRate=FundRate;
        this.Email=Email;
        this.Categoryview=Categoryview;
        this.MainUser=MainUser;
        this.Gender=Gender;
        this.HeadImg=HeadImg;
        this.AccountTypeName=AccountTypeName;
        this.AccountType=AccountType;
        this.ExpressName=ExpressName;
        this.ExpressId=ExpressId;
        this.StationDetail=StationDetail;
        this.Token=Token;
        this.TokenExpireTime=TokenExpireTime;
        this.TenantId=TenantId;
        this.ProvinceName=ProvinceName;
        this.CityName=CityName;
        this.AreaName=AreaName;
    }
    public String getAccountId() {
        return AccountId;
    }

    // The stored mobile number may be encrypted; fall back to the raw value when decryption yields nothing.
    public String getAccountMobile() {
        // The same defaultKey is the first argument and, cut to its first eight characters, the
        // second; a key shorter than eight characters makes substring throw
        // StringIndexOutOfBoundsException before any decryption happens.
        String key = DesCbcCrypto.defaultKey;
        // Nothing is cached, so each read of the number repeats the decryption.
        String mobile= DesCbcCrypto.decrypt(key, key.substring(0,8) , AccountMobile);
        if (!StringUtils.isEmpty(mobile)){
            return mobile;
        }
        return AccountMobile;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAccountStatus() {
        return AccountStatus;
    }

    public int getAccountType() {
        return AccountType;
    }

    public String getAccountTypeName() {
        return AccountTypeName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public int getBelongCompanyId() {
        return BelongCompanyId;
    }

    public String getBelongCompanyName() {
        return BelongCompanyName;
    }

    public String getBelongDepartmentName() {
        return BelongDepartmentName;
    }

    public String getCategoryview() {
        return Categoryview;
    }

    public String getCityName() {
        return CityName;
    }

    public String getEmail() {
        return Email;
    }

    public int getExpressId() {
        return ExpressId;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public double getFundRate() {
        return FundRate;
    }

    public String getFunds() {
        return Funds;
    }

    public String getGender() {
        return Gender;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getIDCardRealName() {
        return IDCardRealName;
    }

    public String getMainUser() {
        return MainUser;
    }

    public String getPassword() {
        return password;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getStationDetail() {
        return StationDetail;
    }

    public SiteInfo getStationFirst() {
        return StationFirst;
    }

    public String getTenantId() {
        return TenantId;
    }

    public String getToken() {
        return Token;
    }

    public String getTokenExpireTime() {
        return TokenExpireTime;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    /**
     * Stores the value as given with no encryption, so a later getAccountMobile returns the
     * decrypted form when the text decrypts to something non-empty, and otherwise the same text.
     */
    public void setAccountMobile(String AccountMobile) {
        this.AccountMobile = AccountMobile;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public void setAccountStatus(String AccountStatus) {
        this.AccountStatus = AccountStatus;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public void setAccountTypeName(String AccountTypeName) {
        this.AccountTypeName = AccountTypeName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setBelongCompanyId(int BelongCompanyId) {
        this.BelongCompanyId = BelongCompanyId;
    }

    public void setBelongCompanyName(String BelongCompanyName) {
        this.BelongCompanyName = BelongCompanyName;
    }

    public void setBelongDepartmentName(String BelongDepartmentName) {
        this.BelongDepartmentName = BelongDepartmentName;
    }

    public void setCategoryview(String Categoryview) {
        this.Categoryview = Categoryview;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setExpressId(int ExpressId) {
        this.ExpressId = ExpressId;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public void setFundRate(double FundRate) {
        this.FundRate = FundRate;
    }

    public void setFunds(String Funds) {
        this.Funds = Funds;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public void setIDCardRealName(String IDCardRealName) {
        this.IDCardRealName = IDCardRealName;
    }

    public void setMainUser(String MainUser) {
        this.MainUser = MainUser;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setStationDetail(String StationDetail) {
        this.StationDetail = StationDetail;
    }

    public void setStationFirst(SiteInfo StationFirst) {
        this.StationFirst = StationFirst;
    }

    public void setTenantId(String TenantId) {
        this.TenantId = TenantId;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setTokenExpireTime(String TokenExpireTime) {
        this.TokenExpireTime = TokenExpireTime;
    }

    /**
     * Leaves every field null or zero, including StationFirst, for callers that fill the profile
     * through setters.
     */
    public UserInfo() {
    }
}
