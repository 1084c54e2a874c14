/*
 * Declares one request taking a parameter map and a status string that answers with a
 * LeaseOrderBean list through the net Callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;
import java.util.Map;

/**
 * 租借订单网络请求
 */
public interface LeaseOrderModel extends IBaseModel {
    void requestLeaseOrders(Map<String, String> params, String status, Callback<List<LeaseOrderBean>> callback);
}
