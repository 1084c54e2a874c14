/*
 * Loads a lease order by its number and submits its payment through a LeaseOrderApi2 model. Both
 * methods start from the station parameters, add fields read from the view, and send them with the
 * account token. In every callback, clearForm is called on the view first, followed by either a
 * toast of the failure message or the result. Payment reads the lease order the view currently
 * holds, so that order must be in place before payLeaseOrder is called.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.LeaseOrderModel3;
import com.brirafen.couriers.contract.LeaseOrderView3;
import com.brirafen.couriers.model.LeaseOrderApi2;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class LeaseOrderPresenter2 extends BasePresenter<LeaseOrderView3, LeaseOrderModel3> {

    public LeaseOrderPresenter2(Context context) {
        super(context);
    }

    @Override
    public LeaseOrderModel3 createModel() {
        return new LeaseOrderApi2(mContext);
    }

    public void payLeaseOrder() {
        getView().hideLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // Calls getLeaseOrder() three times for the id, the amount and the device group SN; the
        // last two become strings by appending an empty string.
        requestParams.put("OrderId", getView().getLeaseOrder().getOrderId());
        requestParams.put("Amount", getView().getLeaseOrder().getAmount() + "");
        requestParams.put("DeviceGroupSN", getView().getLeaseOrder().getDeviceGroupSN() + "");
        // StationId is taken from the view's getOrderId, not from the lease order itself.
        requestParams.put("StationId", getView().getOrderId());
        getModel().submitLeaseOrder(requestParams, AccountHelper.getToken(), new Callback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().clearForm();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (getView() != null) {
                    getView().clearForm();
                    getView().showSubmitResult(data);
                }
            }

        });
    }

    public void loadLeaseOrder() {
        getView().hideLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The view's order number is the only key added to the station parameters.
        requestParams.put("OrderId", getView().getOrderNo());
        // The callback receives the whole HttpResponse rather than just its payload, so the
        // response time is available on success.
        getModel().requestLeaseOrder(requestParams, AccountHelper.getToken(), new Callback<HttpResponse<LeaseOrderBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().clearForm();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(HttpResponse<LeaseOrderBean> data) {
                if (getView() != null) {
                    getView().clearForm();
                    // Both the LeaseOrderBean payload and the response time from the same reply
                    // are passed to showLeaseOrder.
                    getView().showLeaseOrder(data.getData(), data.getRespTime());
                }
            }

        });
    }

}
