/*
 * Holds one advertisement slot's settings: a name, a site code, a rotation interval, a sort value,
 * a file type, start and end times kept as strings, and a list of picture entries. Each picture
 * entry is a PicBean that pairs an image address with a link. Every accessor reads or writes its
 * field directly with no checks, so the int fields read 0 and the others read null until they are
 * set.
 */
package com.brirafen.couriers.db.bean;

import java.util.List;

/**
 * 广告图bean
 */
public class AdvertisementBean {

    private String AdvertisingName;
    /**
     * 广告位置
     */
    private int AdvertisingSite;
    /**
     * 品牌广告图片列表
     */
    private List<PicBean> PicList;
    /**
     * 品牌广告轮播间隔
     */
    private int ByTime;
    private int Sort;

    /**
     * 品牌广告类型
     */
    private int AdvertisingFileType;

    /**
     * 品牌广告开始时间
     */
    private String StartTime;
    /**
     * 品牌广告结束时间
     */
    private String EndTime;

    /**
     * PicBean is a non-static inner class, so each instance is tied to an enclosing
     * AdvertisementBean and must be created through one, as outer.new PicBean().
     */
    public class PicBean {

        /**
         * 品牌广告图片地址
         */
        private String PicUrl;
        /**
         * goto url
         */
        private String Link;

        public String getLink() {
            return Link;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setLink(String link) {
            Link = link;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }
    }

    public int getAdvertisingFileType() {
        return AdvertisingFileType;
    }

    public String getAdvertisingName() {
        return AdvertisingName;
    }

    public int getAdvertisingSite() {
        return AdvertisingSite;
    }

    public int getByTime() {
        return ByTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<PicBean> getPicList() {
        return PicList;
    }

    public int getSort() {
        return Sort;
    }

    public String getStartTime() {
        return StartTime;
    }


    public void setAdvertisingFileType(int advertisingFileType) {
        AdvertisingFileType = advertisingFileType;
    }

    public void setAdvertisingName(String advertisingName) {
        AdvertisingName = advertisingName;
    }

    public void setAdvertisingSite(int advertisingSite) {
        AdvertisingSite = advertisingSite;
    }

    public void setByTime(int byTime) {
        ByTime = byTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setPicList(List<PicBean> picList) {
        PicList = picList;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
