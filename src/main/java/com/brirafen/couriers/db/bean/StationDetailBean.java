/*
 * Holds one station's details as flat fields, each with a getter and setter; no method does more
 * than read or assign its field. The sample in the class comment shows the key names the fields
 * mirror. Identifiers such as CityId and CompanyId are kept as strings, while flags, limits and
 * counts are ints.
 */
package com.brirafen.couriers.db.bean;

/**
 * 站点信息
 */
public class StationDetailBean {

    /**
     * Account : 123456
     * Active : 1
     * AllBox : 1,2,3,4,5,7
     * AllPda : 1,2,3,4,5,7
     * Area : 东城区
     * CancelTime : 24
     * City : 北京市
     * CityId : 201
     * CompanyId : 100015
     * CompanyName : 申通
     * County : 东城区
     * DiandanLimit : 30
     * Id : 201206
     * Province : 北京市
     * ProvinceId : 101
     * Regtime : 1503477911
     * StationId : 201206
     * StationName : 测试
     * StationType : 4
     * Status : 2
     */

    private String Account;
    /**
     * Active, StationType and Status are bare ints; nothing here limits them to the sample values
     * 1, 4 and 2.
     */
    private int Active;
    /**
     * AllBox and AllPda hold comma-separated lists as single strings, as in the sample
     * 1,2,3,4,5,7; callers must split them.
     */
    private String AllBox;
    private String AllPda;
    private String Area;
    /**
     * CancelTime and DiandanLimit are ints, with sample values 24 and 30; no unit or range is
     * enforced here.
     */
    private int CancelTime;
    private String City;
    /**
     * CityId and ProvinceId are strings even though the sample shows numbers, so compare them with
     * equals rather than numerically.
     */
    private String CityId;
    private String CompanyId;
    private String CompanyName;
    private String County;
    private int DiandanLimit;
    /**
     * Id and StationId both hold 201206 in the sample, but they are separate fields and are set
     * independently.
     */
    private String Id;
    private String Province;
    private String ProvinceId;
    /**
     * Regtime is an int; the ten-digit sample value fits, because int reaches 2147483647.
     */
    private int Regtime;
    private String StationId;
    private String StationName;
    private int StationType;
    private int Status;
    /**
     * UserId is absent from the sample and stays null unless it is set.
     */
    private String UserId;

    /**
     * Reads the Account field.
     */
    public String getAccount() {
        return Account;
    }

    public int getActive() {
        return Active;
    }

    public String getAllBox() {
        return AllBox;
    }

    public String getAllPda() {
        return AllPda;
    }

    public String getArea() {
        return Area;
    }

    public int getCancelTime() {
        return CancelTime;
    }

    public String getCity() {
        return City;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCounty() {
        return County;
    }

    public int getDiandanLimit() {
        return DiandanLimit;
    }

    public String getId() {
        return Id;
    }

    public String getProvince() {
        return Province;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public int getRegtime() {
        return Regtime;
    }

    public String getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public int getStationType() {
        return StationType;
    }

    public int getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Writes the Account field.
     */
    public void setAccount(String Account) {
        this.Account = Account;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public void setAllBox(String AllBox) {
        this.AllBox = AllBox;
    }

    public void setAllPda(String AllPda) {
        this.AllPda = AllPda;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public void setCancelTime(int CancelTime) {
        this.CancelTime = CancelTime;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public void setDiandanLimit(int DiandanLimit) {
        this.DiandanLimit = DiandanLimit;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public void setRegtime(int Regtime) {
        this.Regtime = Regtime;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public void setStationType(int StationType) {
        this.StationType = StationType;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
