/*
 * Data-access contract for followed orders. Each request takes a parameter map plus an id, returns
 * nothing, and delivers its result only through the Callback it is given.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.FollowOrderId;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface FollowOrderModel extends BaseModel {
    void requestFollowOrderId(Map<String, String> params, String followId, Callback<FollowOrderId> callback);

    void deleteFollow(Map<String, String> params, String followId, Callback<ResponseBooleanBean> callback);

    /**
     * Keyed by an order id rather than a follow id, unlike the other three requests.
     */
    void requestLeaseOrderInfo(Map<String, String> params, String orderId, Callback<LeaseOrderInfo> callback);

    void requestFollowDetail(Map<String, String> params, String followId, Callback<FollowDetailBean> callback);
}
