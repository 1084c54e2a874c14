/*
 * Holds one area record as three strings: its own Id, a Name, and the CityId of the city it
 * belongs to. It has a full constructor, a no-argument constructor and plain accessors that store
 * values without checking them.
 */
package com.brirafen.couriers.db.entity;

public class Areas {
    private String Id;
    private String Name;
    private String CityId ;

    public Areas(String Id,String Name,String CityId){
        this.Id=Id;
        this.Name=Name;
        this.CityId=CityId;
    }

    public String getCityId() {
        return this.CityId;
    }

    public String getId() {
        return this.Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Areas() {
    }
}
