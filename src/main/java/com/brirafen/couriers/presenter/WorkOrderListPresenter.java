/*
 * Loads the work-order list through a WorkOrderApi model. A boolean picks which of two parameter
 * maps from the view is sent with the account token. The view is reset before the request. Both
 * callbacks call clearWorkOrders, then hand over either the list or the failure message, and only
 * while isViewAttached() is true.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.SwitchView;
import com.brirafen.couriers.contract.WorkOrderModel;
import com.brirafen.couriers.contract.WorkOrderView;
import com.brirafen.couriers.model.WorkOrderApi;
import com.brirafen.couriers.util.AccountHelper;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class WorkOrderListPresenter extends BasePresenter<WorkOrderView, WorkOrderModel>
        implements SwitchView<WorkOrderView> {

    public WorkOrderListPresenter(Context context) {
        super(context);
    }

    @Override
    public WorkOrderModel createModel() {
        return new WorkOrderApi(mContext);
    }

    @Override
    public void setSwitchState(boolean isSwitch) {
        Map<String, String> requestParams;
        // true sends the view's filter map and false its plain parameter map. No station
        // parameters are added here; only the token is passed separately.
        if (isSwitch) {
            requestParams = getView().getWorkOrderFilters();
        } else {
            requestParams = getView().getWorkOrderParams();
        }
        // The reset happens before the request is sent, so the view is reset even if the request
        // later fails.
        getView().resetWorkOrders();
        getModel().requestWorkOrders(requestParams, AccountHelper.getToken(), new TypedCallback<List<WorkOrderBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    // Both outcomes call clearWorkOrders first, then give the view either the list
                    // or the failure message through showWorkOrderError.
                    getView().clearWorkOrders();
                    getView().showWorkOrderError(msg);
                }
            }

            @Override
            public void onSuccess(List<WorkOrderBean> data) {
                if (isViewAttached()) {
                    getView().clearWorkOrders();
                    getView().showWorkOrders(data);
                }
            }

        });
    }

}
