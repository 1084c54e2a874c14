/*
 * Holds one advertisement entry: its site, file type, name, sort order, start and end times, and a
 * list of pictures that each have a link and an image address. Setters store values as given, and
 * getters return the same references, including the list.
 */
package com.brirafen.courier.db.bean;

import java.util.List;

public class AdvertisementBean {

    private int AdvertisingSite;
    private int AdvertisingFileType;
    private String AdvertisingName;
    private int Sort;
    /**
     * Start and end times are kept as text; nothing here parses or compares them.
     */
    private String StartTime;
    private String EndTime;
    /**
     * Null until setPicList is called; getPicList returns this list itself, so changes made
     * through it change this object.
     */
    private List<PicBean> PicList;
    private int ByTime;

    public int getAdvertisingSite() {
        return AdvertisingSite;
    }

    public void setAdvertisingSite(int advertisingSite) {
        AdvertisingSite = advertisingSite;
    }

    public int getAdvertisingFileType() {
        return AdvertisingFileType;
    }

    public void setAdvertisingFileType(int advertisingFileType) {
        AdvertisingFileType = advertisingFileType;
    }

    public String getAdvertisingName() {
        return AdvertisingName;
    }

    public void setAdvertisingName(String advertisingName) {
        AdvertisingName = advertisingName;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getByTime() {
        return ByTime;
    }

    public void setByTime(int byTime) {
        ByTime = byTime;
    }

    public List<PicBean> getPicList() {
        return PicList;
    }

    public void setPicList(List<PicBean> picList) {
        PicList = picList;
    }

    /**
     * Inner rather than static, so each PicBean belongs to an enclosing AdvertisementBean and
     * outside code must create it as outer.new PicBean().
     */
    public class PicBean{
        private String Link;
        private String PicUrl;

        public String getLink() {
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }
    }
}
