/*
 * Serializable record of update information: download and update URLs, detail text, an update
 * mode, a time, a display version string and an int version code. The version string, such as
 * 1.0.1, and the int code are separate fields, so any check for a needed update must pick one of
 * them. Nothing here compares them.
 */
package com.brirafen.couriers.db.bean;

import java.io.Serializable;

/**
 * @Description 版本更新
 */
public class VersionBean implements Serializable {

    /**
     * DownloadUrl : http://sadfsfsdgf
     * UpdateDetail : 1：xadfafdafgasdgsdfasdf；     2：sadgagfhfghdghj；     3：asdgdasgdsh；
     * UpdateMode : 0
     * UpdateTime : 2017-06-06 15:00
     * UpdateUrl : http://sadfsfsdgf
     * Version : 1.0.1
     * VersionCode : 9527
     */

    private String DownloadUrl;
    private String UpdateDetail;
    /**
     * UpdateMode is an int with sample value 0; its values are not defined in this class.
     */
    private int UpdateMode;
    /**
     * UpdateTime is kept as text and not parsed.
     */
    private String UpdateTime;
    private String UpdateUrl;
    private String Version;
    private int VersionCode;

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getUpdateDetail() {
        return UpdateDetail;
    }

    public int getUpdateMode() {
        return UpdateMode;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public String getVersion() {
        return Version;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public void setUpdateDetail(String UpdateDetail) {
        this.UpdateDetail = UpdateDetail;
    }

    public void setUpdateMode(int UpdateMode) {
        this.UpdateMode = UpdateMode;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUpdateUrl(String UpdateUrl) {
        this.UpdateUrl = UpdateUrl;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }
}
