/*
 * Describes an available app version: the update mode, the version as text and as an int code, two
 * URL fields, detail text and a time string. It implements Serializable, and all its fields are
 * int or String, so default serialization covers the whole object.
 */
package com.brirafen.courier.db.bean;

import java.io.Serializable;

//版本更新的实体类
public class VersionBean implements Serializable {


    /**
     * UpdateMode : 0
     * Version : 1.0
     * UpdateUrl : http://download.example/courier.apk
     * UpdateDetail : 服务升级
     * UpdateTime : 2015-08-21
     * DownloadUrl : http://download.example/courier.apk
     */

    private int UpdateMode;//更新方式
    /**
     * Version is free text while VersionCode is an int; nothing here derives one from the other,
     * so each must be set on its own to keep them consistent.
     */
    private String Version;
    private String UpdateUrl;//下载地址
    private String UpdateDetail;//更新细节
    private String UpdateTime;//更新时间
    /**
     * DownloadUrl and UpdateUrl are separate fields; setting one does not fill the other.
     */
    private String DownloadUrl;//下载地址
    private int VersionCode;

    public int getUpdateMode() {
        return UpdateMode;
    }

    public void setUpdateMode(int UpdateMode) {
        this.UpdateMode = UpdateMode;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String UpdateUrl) {
        this.UpdateUrl = UpdateUrl;
    }

    public String getUpdateDetail() {
        return UpdateDetail;
    }

    public void setUpdateDetail(String UpdateDetail) {
        this.UpdateDetail = UpdateDetail;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }
}
