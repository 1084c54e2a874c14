/*
 * Shared base for box commands, holding device and operator identifiers that subclasses assign
 * directly.
 */
package com.brirafen.couriers.bean.boxbean;

public class BoxBS {
    /**
    pcApp为pda端app的编号
    */
    protected String AppDeviceSn;
    /**
    boxSn为主板的编号（跟cloud上面显示的一致）
    */
    protected String DeviceSn;
    /**
    操作用户的账号，用于箱上显示的操作用户
    */
    protected String OprAccount;
}
