/*
 * Carries a store-parcel command: the BoxBS identifiers plus waybill number, carrier id, recipient
 * phone and box type. Everything arrives through one constructor and is then readable and
 * replaceable through accessors, except OprAccount, which has none in this class.
 */
package com.brirafen.couriers.bean.boxbean;

/**存件*/

public class BoxIO extends BoxBS {

     /**
     * expressNo              运单号
     * expressCompany         运营商标识，用大整形表示（一般不用）
     * recvPhone              收件人手机号
     * boxType                箱子类型，0-临时 1-小型箱（默认） 2-中型箱 3-大型箱 4-冷藏型 5-冷冻型 6-为通用业务型 */


    private int boxType;
    private String expressNo;
    private int expressCompany;
    private String recvPhone;


    /**
     * The first two arguments are DeviceSn then AppDeviceSn, the reverse of BoxCN, BoxCO and
     * BoxES. Both are Strings, so swapping them at a call site compiles and puts each identifier
     * in the other field.
     */
    public BoxIO(String DeviceSn , String AppDeviceSn , String OprAccount,String expressNo,int expressCompany,String recvPhone,int boxType){
        this.DeviceSn = DeviceSn;
        this.AppDeviceSn = AppDeviceSn;
        this.OprAccount = OprAccount;

        this.expressNo = expressNo;
        this.expressCompany = expressCompany;
        this.recvPhone = recvPhone;
        // boxType is not compared with the listed box types; any int, negative ones included, is
        // stored as given.
        this.boxType = boxType;
    }

    public String getAppDeviceSn() {
        return AppDeviceSn;
    }

    public int getBoxType() {
        return boxType;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public int getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getRecvPhone() {
        return recvPhone;
    }

    public void setAppDeviceSn(String appDeviceSn) {
        AppDeviceSn = appDeviceSn;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

    public void setExpressCompany(int expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setRecvPhone(String recvPhone) {
        this.recvPhone = recvPhone;
    }
}
