/*
 * Holds four strings for an icon (Key, Name, PicUrl and Type) with plain accessors. Type is free
 * text, so any value is accepted and nothing checks it against a fixed set.
 */
package com.brirafen.couriers.bean;

public class IconBean {
    private String Key;
    private String Name;
    private String PicUrl;
    private String Type;

    public String getKey() {
        return Key;
    }

    public String getName() {
        return Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getType() {
        return Type;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setType(String type) {
        Type = type;
    }
}
