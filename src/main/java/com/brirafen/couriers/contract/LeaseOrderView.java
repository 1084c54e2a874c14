/*
 * View contract that shows lease orders and exposes status and count as ints, whereas
 * LeaseOrderModel takes status as a string.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 租借订单页面视图
 */
public interface LeaseOrderView extends IBaseView {
    void showLeaseOrders(List<LeaseOrderBean> data);

    int getLeaseStatus();

    int getLeaseCount();
}
