/*
 * Holds five string values for an upload: two tokens, a file path, a bucket name and a sub-folder.
 * Each field is null until its setter runs, and the class checks nothing, so any value read before
 * it is set comes back null.
 */
package com.brirafen.courier.db.bean;

//七牛令牌实体类
public class QiniuBean {

    /**
     * QNToken and UploadToken are two separate fields; setting one never changes the other.
     */
    private String QNToken;
    private String UploadToken;
    private String FilePath;
    private String BucketName;
    private String SubFolder;

    public String getQNToken() {
        return QNToken;
    }

    public void setQNToken(String QNToken) {
        this.QNToken = QNToken;
    }

    public String getUploadToken() {
        return UploadToken;
    }

    public void setUploadToken(String UploadToken) {
        this.UploadToken = UploadToken;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public String getBucketName() {
        return BucketName;
    }

    public void setBucketName(String BucketName) {
        this.BucketName = BucketName;
    }

    public String getSubFolder() {
        return SubFolder;
    }

    public void setSubFolder(String SubFolder) {
        this.SubFolder = SubFolder;
    }
}
