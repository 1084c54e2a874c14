/*
 * View side of the followed-order screen, pairing getters that supply request inputs (parameters,
 * ids, follow type, current lease info) with show methods that receive results, plus loading
 * hooks.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.FollowOrderId;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

public interface FollowOrderView extends BaseView {
    void showDeleteResult(ResponseBooleanBean responseBooleanBean);

    Map<String, String> getRequestParams();

    String getOrderId();

    /**
     * Receives the order id alongside the info, so the view can tell which order the result
     * belongs to.
     */
    void showLeaseInfo(LeaseOrderInfo leaseOrderInfo, String orderId);

    String getFollowType();

    void showLoading();

    void hideLoading();

    LeaseOrderInfo getLeaseOrderInfo();

    String getFollowId();

    void showFollowDetail(FollowDetailBean followDetailBean);

    void showFollowOrderId(FollowOrderId followOrderId);
}
