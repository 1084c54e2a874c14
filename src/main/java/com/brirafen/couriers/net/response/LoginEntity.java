/*
 * Holds the account, company, token, fund and station data of a logged-in user as plain fields
 * with getters and setters. It can be filled field by field after the no-argument constructor. It
 * can also be filled mostly at once through the long constructor, which leaves several fields
 * unset. Nothing here checks or converts any value.
 */
package com.brirafen.couriers.net.response;

import com.brirafen.couriers.db.bean.StationDetailBean;

public class LoginEntity {

    private String AccountName;
    private String AccountId;
    private String AccountMobile;
    private String BelongCompanyName;
    private String BelongDepartmentName;
    private String Qq;
    private String Email;
    private String Gender;
    private String RoleName;
    /**
     * Token and its expiry are kept as raw strings; nothing in this class parses them or checks
     * for expiry.
     */
    private String Token;
    private String TokenExpireTime;
    private int TenantId;
    /**
     * Fund and FundRate are floats with about seven significant digits, so 123456.78 is held as
     * 123456.78125.
     */
    private float Fund;
    private float FundRate;
    /**
     * StationDetail and StationFirst share a type but are separate references, each set on its
     * own.
     */
    private StationDetailBean StationDetail;
    private String HeadImg;
    private String Categoryview;
    /**
     * IsExamine is an int with no range checked here; when it is never set, it reads as 0.
     */
    private int IsExamine;
    /**
     * Kept as a plain String and returned as is by getPassword; the long constructor never sets
     * it.
     */
    private String Password;
    private String IDCardRealName;
    private String AccountType;
    private String AccountStatus;
    private StationDetailBean StationFirst;

    /**
     * Leaves every object field null, TenantId and IsExamine at 0, and both fund values at 0.0f.
     */
    public LoginEntity() {
    }

    public String getAccountId() {
        return AccountId;
    }

    public String getAccountMobile() {
        return AccountMobile;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAccountStatus() {
        return AccountStatus;
    }

    public String getAccountType() {
        return AccountType;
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

    public String getEmail() {
        return Email;
    }

    public float getFund() {
        return Fund;
    }

    public float getFundRate() {
        return FundRate;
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

    public int getIsExamine() {
        return IsExamine;
    }

    public String getPassword() {
        return Password;
    }

    public String getQq() {
        return Qq;
    }

    public String getRoleName() {
        return RoleName;
    }

    public StationDetailBean getStationDetail() {
        return StationDetail;
    }

    public StationDetailBean getStationFirst() {
        return StationFirst;
    }

    public int getTenantId() {
        return TenantId;
    }

    public String getToken() {
        return Token;
    }

    public String getTokenExpireTime() {
        return TokenExpireTime;
    }

    /**
     * Setters store the given value or reference directly, with no null check or copy. A later
     * change to a StationDetailBean that was passed in therefore shows through this object.
     */
    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public void setAccountMobile(String accountMobile) {
        AccountMobile = accountMobile;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAccountStatus(String accountStatus) {
        AccountStatus = accountStatus;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setBelongCompanyName(String belongCompanyName) {
        BelongCompanyName = belongCompanyName;
    }

    public void setBelongDepartmentName(String belongDepartmentName) {
        BelongDepartmentName = belongDepartmentName;
    }

    public void setCategoryview(String categoryview) {
        Categoryview = categoryview;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFund(float fund) {
        Fund = fund;
    }

    public void setFundRate(float fundRate) {
        FundRate = fundRate;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    /**
     * The parameter shadows the field here, so the assignment needs this.
     */
    public void setIDCardRealName(String IDCardRealName) {
        this.IDCardRealName = IDCardRealName;
    }

    public void setIsExamine(int isExamine) {
        IsExamine = isExamine;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setQq(String qq) {
        Qq = qq;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setStationDetail(StationDetailBean stationDetail) {
        StationDetail = stationDetail;
    }

    public void setStationFirst(StationDetailBean stationFirst) {
        StationFirst = stationFirst;
    }

    public void setTenantId(int tenantId) {
        TenantId = tenantId;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTokenExpireTime(String tokenExpireTime) {
        TokenExpireTime = tokenExpireTime;
    }

    /**
     * 有参构造方法
     *
     * @param accountId 账号ID
     * @param accountMobile 手机号码
     * @param accountName 用户昵称
     */
    public LoginEntity(String accountName, String accountId, String accountMobile, String belongCompanyName,
                       String belongDepartmentName, String qq, String email, String gender, String roleName,
                       String token, String tokenExpireTime, int tenantId, float fund, float fundRate,
                       StationDetailBean stationDetail, String headImg, String categoryview, int isExamine) {
        // Arguments are positional: name first, then id, then mobile. Since most of them are
        // Strings, swapping two still compiles and stores the values in the wrong fields.
        AccountName = accountName;
        AccountId = accountId;
        AccountMobile = accountMobile;
        BelongCompanyName = belongCompanyName;
        BelongDepartmentName = belongDepartmentName;
        Qq = qq;
        Email = email;
        Gender = gender;
        RoleName = roleName;
        Token = token;
        TokenExpireTime = tokenExpireTime;
        // TenantId and the fund values are primitives, so they cannot be passed as null.
        TenantId = tenantId;
        Fund = fund;
        FundRate = fundRate;
        StationDetail = stationDetail;
        HeadImg = headImg;
        Categoryview = categoryview;
        // Password, IDCardRealName, AccountType, AccountStatus and StationFirst are not among the
        // arguments and stay null.
        IsExamine = isExamine;
    }
}
