/*
 * Holds one station's details as a mutable record: contact name and phone, province, city and area
 * as id-and-name pairs, address, open and close times, status, station name, an AccountId and a
 * StationId. It has a no-argument constructor and a sixteen-argument one that sets every field.
 * Otherwise it has only getters and setters, which store values as given without validation or
 * lookups.
 */
package com.brirafen.couriers.db.entity;

public class SiteInfo {
    private Long id;
    private String ContactName;//站点联系人姓名
    private String ContactPhone;//手机
    /**
     * Province, city and area ids are ints here while Areas keeps its Id and CityId as Strings, so
     * linking a SiteInfo to an Areas record needs a conversion between the two.
     */
    private int ProvinceId;//省id
    private String ProvinceName;//省名称
    private int CityId;//市id
    private String CityName;//市名称
    private int AreaId;//区id
    private String AreaName;//区名称
    private String Address;//地址
    /**
     * Times are stored as free strings; this class imposes and parses no format.
     */
    private String OpenTime;//开放时间
    private String CloseTime;//不营业时间
    /**
     * Primitive int, so a never-set status reads 0, indistinguishable from an explicit 0.
     */
    private int StationStatus;//站点状态
    private String StationName;//站点名称
    private String AccountId;//当前登录人的AccountId
    /**
     * StationId is a String while id is a boxed Long that can be null; they are separate fields
     * and nothing here keeps them in step.
     */
    private String StationId;

    /**
     * Leaves id null, every int at 0 and every String null, ready to be filled through setters.
     */
    public SiteInfo() {
    }

    public String getAccountId() {
        return this.AccountId;
    }

    public String getAddress() {
        return this.Address;
    }

    public int getAreaId() {
        return this.AreaId;
    }

    public String getAreaName() {
        return this.AreaName;
    }

    public int getCityId() {
        return this.CityId;
    }

    public String getCityName() {
        return this.CityName;
    }

    public String getCloseTime() {
        return this.CloseTime;
    }

    public String getContactName() {
        return this.ContactName;
    }

    public String getContactPhone() {
        return this.ContactPhone;
    }

    public Long getId() {
        return this.id;
    }

    public String getOpenTime() {
        return this.OpenTime;
    }

    public int getProvinceId() {
        return this.ProvinceId;
    }

    public String getProvinceName() {
        return this.ProvinceName;
    }

    public String getStationId() {
        return this.StationId;
    }

    public String getStationName() {
        return this.StationName;
    }

    public int getStationStatus() {
        return this.StationStatus;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setCloseTime(String CloseTime) {
        this.CloseTime = CloseTime;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenTime(String OpenTime) {
        this.OpenTime = OpenTime;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public void setStationStatus(int StationStatus) {
        this.StationStatus = StationStatus;
    }

    /**
     * Arguments follow the field order exactly; the int-then-String pattern repeats for province,
     * city and area, so swapping ProvinceId with CityId, or two neighbouring Strings, compiles and
     * stores values under the wrong names.
     */
    public SiteInfo(Long id, String ContactName, String ContactPhone, int ProvinceId, String ProvinceName, int CityId, String CityName, int AreaId, String AreaName, String Address, String OpenTime, String CloseTime, int StationStatus, String StationName, String AccountId, String StationId) {
        this.id = id;
        this.ContactName = ContactName;
        this.ContactPhone = ContactPhone;
        this.ProvinceId = ProvinceId;
        this.ProvinceName = ProvinceName;
        this.CityId = CityId;
        this.CityName = CityName;
        this.AreaId = AreaId;
        this.AreaName = AreaName;
        this.Address = Address;
        this.OpenTime = OpenTime;
        this.CloseTime = CloseTime;
        this.StationStatus = StationStatus;
        this.StationName = StationName;
        this.AccountId = AccountId;
        this.StationId = StationId;
    }
}
