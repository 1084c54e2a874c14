/*
 * Manages a station's followed order: it loads the follow id, the lease order info and the follow
 * detail, and it sends a delete request. Most requests start from
 * AccountHelper.buildStationParams, add values read from the view, and go to a FollowOrderApi
 * model with the account token. Success in loadFollowOrderId leaves the loading indicator showing,
 * and the callbacks of loadLeaseOrderInfo are the ones in this class that hide it without showing
 * it first. Failures hide loading and show a toast, except in the lease-info path, where the
 * message goes to the view instead.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.FollowOrderId;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.FollowOrderModel;
import com.brirafen.couriers.contract.FollowOrderView;
import com.brirafen.couriers.model.FollowOrderApi;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class FollowOrderPresenter extends BasePresenter<FollowOrderView, FollowOrderModel> {

    public FollowOrderPresenter(Context context) {
        super(context);
    }

    /**
     * Adds four keys on top of the station parameters: OrderId from the view's lease order info, a
     * fixed Type of "1", StationId from getFollowId and DeviceGroupSN from getOrderId. The reply
     * goes to showDeleteResult.
     */
    public void submitFollowOrder() {
        getView().showLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The view must already hold lease order info; if getLeaseOrderInfo() returns null, this
        // throws after showLoading and before the request is sent.
        requestParams.put("OrderId", getView().getLeaseOrderInfo().getOrderId());
        requestParams.put("Type", "1");
        requestParams.put("StationId", getView().getFollowId());
        requestParams.put("DeviceGroupSN", getView().getOrderId());
        getModel().deleteFollow(requestParams, AccountHelper.getToken(), new Callback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showDeleteResult(data);
                }
            }

        });
    }

    @Override
    public FollowOrderModel createModel() {
        // Every request in this class goes through this FollowOrderApi, bound to the presenter's
        // context.
        return new FollowOrderApi(mContext);
    }

    public void loadFollowOrderId() {
        getView().showLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // Sends only the station parameters, with no extra keys.
        getModel().requestFollowOrderId(requestParams, AccountHelper.getToken(), new Callback<FollowOrderId>() {

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(FollowOrderId data) {
                // Loading is not hidden here. It stays visible until a later hideLoading call,
                // such as one from the loadLeaseOrderInfo callbacks.
                if (isViewAttached()) {
                    getView().showFollowOrderId(data);
                }
            }

        });
    }

    /**
     * Starts from the view's own parameter map rather than the station parameters and adds the
     * PactOrderId from data, so data must not be null. This method never calls showLoading itself.
     */
    public void loadLeaseOrderInfo(FollowOrderId data) {
        Map<String, String> requestParams = getView().getRequestParams();
        requestParams.put("PactOrderId", data.getPactOrderId());
        getModel().requestLeaseOrderInfo(requestParams, AccountHelper.getToken(), new Callback<LeaseOrderInfo>() {

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Failure passes null info with the message, and success passes the info with
                    // a null message, so showLeaseInfo can tell the outcomes apart by which
                    // argument is null.
                    getView().showLeaseInfo(null, msg);
                }
            }

            @Override
            public void onSuccess(LeaseOrderInfo data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showLeaseInfo(data, null);
                }
            }

        });
    }

    public void loadFollowDetail() {
        getView().showLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The view's follow type is sent as DeviceGroupId, and its follow id is sent as StationId.
        requestParams.put("DeviceGroupId", getView().getFollowType());
        requestParams.put("StationId", getView().getFollowId());
        getModel().requestFollowDetail(requestParams, AccountHelper.getToken(), new Callback<FollowDetailBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(FollowDetailBean data) {
                if (getView() != null) {
                    // The detail is handed over before loading is hidden.
                    getView().showFollowDetail(data);
                    getView().hideLoading();
                }
            }

        });
    }

}
