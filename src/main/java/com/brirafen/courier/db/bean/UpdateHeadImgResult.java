/*
 * Holds the reply to a head-image change: a success flag, a message and the image URL. A fresh
 * instance has ExcuteResult false and both strings null, so a caller that reads HeadImgUrl before
 * the reply fills it gets null.
 */
package com.brirafen.courier.db.bean;

//修改用户头像上传七牛结果实体类
public class UpdateHeadImgResult {


    /**
     * ExcuteResult : true
     * ExcuteMsg : 修改成功！
     * HeadImgUrl : http://img.example/image-service/img_code?uri=sample.jpg
     */

    private boolean ExcuteResult;
    private String ExcuteMsg;
    private String HeadImgUrl;

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
    }
}
