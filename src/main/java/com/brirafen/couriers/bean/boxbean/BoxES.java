/*
 * Carries only the three identifiers inherited from BoxBS and adds no fields of its own.
 */
package com.brirafen.couriers.bean.boxbean;

/**绑定以及取消绑定命令*/

public class BoxES extends BoxBS {

     /**
     * copy的app的mac地址，不然不发
     * */

    public BoxES(String AppDeviceSn , String DeviceSn , String OprAccount){
        // Argument order is AppDeviceSn, DeviceSn, OprAccount. OprAccount has no accessor here and
        // is set only by this constructor.
        this.DeviceSn = DeviceSn;
        this.AppDeviceSn = AppDeviceSn;
        this.OprAccount = OprAccount;
    }

    public String getAppDeviceSn() {
        return AppDeviceSn;
    }

    public String getDeviceSn() {
        return DeviceSn;
    }

    public void setAppDeviceSn(String appDeviceSn) {
        AppDeviceSn = appDeviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        DeviceSn = deviceSn;
    }

}
