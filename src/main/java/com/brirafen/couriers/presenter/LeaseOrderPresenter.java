/*
 * Fetches the lease order list for the attached view and hands it back to that view.
 * loadLeaseOrders builds station parameters through AccountHelper and adds two values read from
 * the view. It passes them with the account token to the LeaseOrderApi model. The callback then
 * either shows the returned list or toasts the failure message.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.contract.DataView;
import com.brirafen.couriers.contract.LeaseOrderModel;
import com.brirafen.couriers.contract.LeaseOrderView;
import com.brirafen.couriers.model.LeaseOrderApi;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class LeaseOrderPresenter extends BasePresenter<LeaseOrderView, LeaseOrderModel> implements DataView<LeaseOrderView> {
    public LeaseOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public LeaseOrderModel createModel() {
        return new LeaseOrderApi(mContext);
    }

    @Override
    public void loadLeaseOrders() {
        // Returns before any request when no view is attached, because the next lines read Page
        // and Type from the view.
        if (!isViewAttached()) return;
        Map<String, String> options = AccountHelper.buildStationParams(mContext);
        // "Page" is filled from getLeaseStatus and "Type" from getLeaseCount; appending "" turns
        // each value into its string form for the map.
        options.put("Page", getView().getLeaseStatus() + "");
        options.put("Type", getView().getLeaseCount() + "");
        getModel().requestLeaseOrders(options, AccountHelper.getToken(), new Callback<List<LeaseOrderBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                // The view may detach while the request is pending, so each callback checks it
                // again before touching the UI.
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<LeaseOrderBean> leaseOrderBeans) {
                if (getView() != null) {
                    getView().showLeaseOrders(leaseOrderBeans);
                }
            }
        });
    }
}
