/*
 * Declares one request for work orders that takes a parameter map and a status string and answers
 * with a WorkOrderBean list through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;
import java.util.Map;

/**
 * 工单网络请求抽象
 */
public interface WorkOrderModel extends IBaseModel {
    void requestWorkOrders(Map<String, String> params, String status, TypedCallback<List<WorkOrderBean>> callback);
}
