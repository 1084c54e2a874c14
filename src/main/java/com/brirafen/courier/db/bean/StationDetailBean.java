/*
 * Holds the details of one station as plain fields with a getter and setter each: place names at
 * several levels, station settings as ints, and several ids. Nothing here validates or links the
 * values, so a field read before its setter runs is null for strings and 0 for ints.
 */
package com.brirafen.courier.db.bean;

/**
 * Id, UserId and StationId are three distinct fields. Each name-and-id pair, such as Province with
 * ProvinceId or City with CityId, is set independently, so callers must keep both halves in step.
 */
public class StationDetailBean {

    private String Id;
    private String Account;
    private String Province;
    private String City;
    private String Area;
    private String County;
    private String StationName;
    /**
     * The int fields from here down to Status all default to 0, so a value of 0 cannot be told
     * apart from one that was never set.
     */
    private int StationType;
    private int DiandanLimit;
    private int Regtime;
    private int Active;
    private int CancelTime;
    private int Status;
    /**
     * AllPda and AllBox each hold a single string, not a collection, and this class does not split
     * them.
     */
    private String AllPda;
    private String AllBox;
    /**
     * CompanyId and CompanyName are likewise separate; changing one leaves the other as it was.
     */
    private String CompanyId;
    private String ProvinceId;
    private String CityId;
    private String CompanyName;
    private String UserId;
    private String StationId;

    public String getId() {
        return Id;
    }

    /**
     * The parameter is lower-case id, but it still assigns the Id field through this.
     */
    public void setId(String id) {
        this.Id = id;
    }

    /**
     * getAccount and setAccount read and write Account, not StationId.
     */
    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public int getStationType() {
        return StationType;
    }

    public void setStationType(int StationType) {
        this.StationType = StationType;
    }

    public int getDiandanLimit() {
        return DiandanLimit;
    }

    public void setDiandanLimit(int DiandanLimit) {
        this.DiandanLimit = DiandanLimit;
    }

    public int getRegtime() {
        return Regtime;
    }

    public void setRegtime(int Regtime) {
        this.Regtime = Regtime;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int Active) {
        this.Active = Active;
    }

    public int getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(int CancelTime) {
        this.CancelTime = CancelTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAllPda() {
        return AllPda;
    }

    public void setAllPda(String AllPda) {
        this.AllPda = AllPda;
    }

    public String getAllBox() {
        return AllBox;
    }

    public void setAllBox(String AllBox) {
        this.AllBox = AllBox;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * Uses its own field, separate from the one behind getAccount and setAccount.
     */
    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }
}
