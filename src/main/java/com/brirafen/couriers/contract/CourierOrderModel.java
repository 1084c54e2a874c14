/*
 * Declares one request that uploads a list of CourierOrder entities and reports a
 * ResponseBooleanBean through a TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;

/**
 * 快递员任务单网络请求抽象
 */
public interface CourierOrderModel extends IBaseModel {
    void requestUploadCourierOrders(List<CourierOrder> orders, TypedCallback<ResponseBooleanBean> callback);
}
