/*
 * Presents the lease-order screens, with a LeaseOrderModel behind two interface methods. Each
 * method sends one station-scoped request with the session token and sends the reply back to the
 * view. Both show the view's lease-empty state first and hide it again in either callback, but
 * only if the view is still attached. A failure becomes a toast, and a success is passed to a view
 * method. One method submits the current lease order's fields to get a lease result; the other
 * looks up a lease order by the number the view holds.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.LeaseOrderModel2;
import com.brirafen.couriers.contract.LeaseView;
import com.brirafen.couriers.contract.SearchEmptyView;
import com.brirafen.couriers.model.LeaseOrderModel;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class LeaseOrderPresenter3 extends BasePresenter<LeaseView, LeaseOrderModel2> implements SearchEmptyView<LeaseView> {
    public LeaseOrderPresenter3(Context context) {
        super(context);
    }

    @Override
    public LeaseOrderModel2 createModel() {
        return new LeaseOrderModel(mContext);
    }

    @Override
    public void showSearchEmpty() {
        getView().showLeaseEmpty();
        // The base station parameters come from AccountHelper, and the order's fields are added on
        // top. Amount and DeviceGroupSN become strings by concatenation with an empty string, and
        // StationId is filled from the view's getLeasePhone value.
        Map<String, String> map = AccountHelper.buildStationParams(mContext);
        map.put("OrderId", getView().getLeaseOrder().getOrderId());
        map.put("Amount", getView().getLeaseOrder().getAmount() + "");
        map.put("DeviceGroupSN", getView().getLeaseOrder().getDeviceGroupSN() + "");
        map.put("StationId", getView().getLeasePhone());
        getModel().requestLeaseResult(map, AccountHelper.getToken(), new Callback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String error) {
                // The view may have detached while the request ran, so each callback returns early
                // when getView() is null and touches nothing.
                if (getView() == null) return;
                getView().hideLeaseEmpty();
                ToastUtils.showToastIfNotNull(mContext, error);
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (getView() == null) return;
                getView().hideLeaseEmpty();
                getView().showLeaseOperation(data);
            }
        });
    }

    @Override
    public void hideSearchEmpty() {
        getView().showLeaseEmpty();
        Map<String, String> map = AccountHelper.buildStationParams(mContext);
        map.put("OrderId", getView().getLeaseNo());
        getModel().requestLeaseOrder(map, AccountHelper.getToken(), new Callback<HttpResponse<LeaseOrderBean>>() {
            @Override
            public void onFailure(int code, String error) {
                if (getView() == null) return;
                getView().hideLeaseEmpty();
                ToastUtils.showToastIfNotNull(mContext, error);
            }

            @Override
            public void onSuccess(HttpResponse<LeaseOrderBean> data) {
                if (getView() == null) return;
                getView().hideLeaseEmpty();
                // The view gets the payload together with the response's respTime; getData() is
                // not null-checked before it is passed on.
                getView().showLeaseBox(data.getData(), data.getRespTime());
            }
        });
    }
}
