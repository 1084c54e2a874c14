/*
 * Holds Qiniu upload settings as five strings: bucket name, file path, sub-folder, UploadToken and
 * QNToken. The two token fields are set and read separately, and nothing here relates one to the
 * other or checks any value, so each stays null until set.
 */
package com.brirafen.couriers.db.bean;

public class QiniuBean {

    private String BucketName;
    private String FilePath;
    private String UploadToken;
    private String SubFolder;
    private String QNToken;

    public String getBucketName() {
        return BucketName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getQNToken() {
        return QNToken;
    }

    public String getSubFolder() {
        return SubFolder;
    }

    public String getUploadToken() {
        return UploadToken;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setQNToken(String QNToken) {
        this.QNToken = QNToken;
    }

    public void setSubFolder(String subFolder) {
        SubFolder = subFolder;
    }

    public void setUploadToken(String uploadToken) {
        UploadToken = uploadToken;
    }
}
