/*
 * Holds text figures (dispatch, package and waiting counts, two money values and an error message)
 * plus a link and a picture URL, all as strings that stay null until set. The bannerPic list holds
 * further HeadDataBean instances, so the same type serves both as the top-level record and as each
 * banner entry.
 */
package com.brirafen.couriers.bean;

import java.util.List;

public class HeadDataBean {

    /**
     * The counts are strings, so callers must parse them before doing arithmetic.
     */
    private String DispatchCount;
    private String GetMoney;
    private String Link;
    private String MessageError;
    private String OutMoney;
    private String PackageCount;
    private String PicUrl;
    private String WaitOutCount;
    /**
     * Each banner entry carries the full field set, including its own bannerPic, but nothing here
     * fills the nested levels. The getter returns the stored list itself.
     */
    private List<HeadDataBean> bannerPic;

    public List<HeadDataBean> getBannerPic() {
        return bannerPic;
    }

    public String getDispatchCount() {
        return DispatchCount;
    }

    public String getGetMoney() {
        return GetMoney;
    }

    public String getLink() {
        return Link;
    }

    public String getMessageError() {
        return MessageError;
    }

    public String getOutMoney() {
        return OutMoney;
    }

    public String getPackageCount() {
        return PackageCount;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getWaitOutCount() {
        return WaitOutCount;
    }

    public void setBannerPic(List<HeadDataBean> bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setDispatchCount(String dispatchCount) {
        DispatchCount = dispatchCount;
    }

    public void setGetMoney(String getMoney) {
        GetMoney = getMoney;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMessageError(String messageError) {
        MessageError = messageError;
    }

    public void setOutMoney(String outMoney) {
        OutMoney = outMoney;
    }

    public void setPackageCount(String packageCount) {
        PackageCount = packageCount;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setWaitOutCount(String waitOutCount) {
        WaitOutCount = waitOutCount;
    }
}
