/*
 * Holds a success flag and message, as in the sample, plus a HeadImgUrl string that the sample
 * leaves out and that stays null unless it is set.
 */
package com.brirafen.couriers.db.bean;

public class UpdateHeadImgResult {
    /**
     * ExcuteMsg : ok
     * ExcuteResult : true
     */

    private String ExcuteMsg;
    private boolean ExcuteResult;
    private String HeadImgUrl;

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
    }
}
