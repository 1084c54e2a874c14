/*
 * Adds operator, user type and a history phone list to the BoxC command string; BoxCDU extends it
 * further with a desk number.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxCU extends BoxC {
     /**
      * 操作人的账号，能在本机获取的应该获取不了
      */

    private String Operator;
     /**
     * 1-沙子盒用户， 2-本地用户
     */

    private String UserType;
     /**
     * 本地用户的历史手机号码列表
     * 格式为手机号1|手机号2|..|手机号n
     */

    private String HistoryMobileList;

    /**
     * UserType is a String here, while BoxInputOrder keeps its UserType as an int.
     * HistoryMobileList is stored exactly as given; this class never splits or checks it, so
     * readers must parse the separated numbers themselves.
     */
    public BoxCU(String Cmd , String Operator , String UserType , String HistoryMobileList){
        super(Cmd);
        this.Operator = Operator;
        this.UserType = UserType;
        this.HistoryMobileList = HistoryMobileList;
    }

    public String getHistoryMobileList() {
        return HistoryMobileList;
    }

    public String getOperator() {
        return Operator;
    }

    public String getUserType() {
        return UserType;
    }

    public void setHistoryMobileList(String historyMobileList) {
        HistoryMobileList = historyMobileList;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }



}
