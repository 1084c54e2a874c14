/*
 * Acts on one work order through a WorkOrderActionApi model. Five methods send getWorkStatus as
 * WorkOrderCode with the station parameters and the account token. showRentConfirm calls
 * requestConfirmOrder, showRentDialog calls requestDeleteOrder, onRentFinished calls
 * requestCancelOrder with a Star value, cancel calls requestAuditOrder, and setRentEnabled calls
 * requestWorkOrderDetails. Go by the request each method sends, not by its name. Every callback
 * touches the view only while isViewAttached() is true. All methods except showRentConfirm show
 * and hide progress, and setRentEnabled does so only when its flag is true.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.brirafen.couriers.contract.RentView;
import com.brirafen.couriers.contract.WorkDetailView;
import com.brirafen.couriers.contract.WorkOrderModel2;
import com.brirafen.couriers.model.WorkOrderActionApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class WorkOrderDetailPresenter extends BasePresenter<WorkDetailView, WorkOrderModel2>
        implements RentView<WorkDetailView> {

    public WorkOrderDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void showRentConfirm() {
        // This request shows no progress indicator; the only feedback is the toast or the result.
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        requestParams.put("WorkOrderCode", getView().getWorkStatus());
        getModel().requestConfirmOrder(requestParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    // The outcome of the confirm-order request reaches the view through
                    // showDeleteResult.
                    getView().showDeleteResult(data);
                }
            }

        });
    }

    @Override
    public WorkOrderModel2 createModel() {
        return new WorkOrderActionApi(mContext);
    }

    @Override
    public void showRentDialog() {
        // The view must be attached here, because progress is shown before any check; the same
        // holds for onRentFinished and cancel.
        getView().showWorkProgress();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        requestParams.put("WorkOrderCode", getView().getWorkStatus());
        // This method sends the delete request, and its result goes to showConfirmResult.
        getModel().requestDeleteOrder(requestParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideWorkProgress();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    getView().hideWorkProgress();
                    getView().showConfirmResult(data);
                }
            }

        });
    }

    @Override
    public void onRentFinished() {
        getView().showWorkProgress();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        requestParams.put("WorkOrderCode", getView().getWorkStatus());
        // Star is the view's getWorkCount value, turned into a string with String.valueOf.
        requestParams.put("Star", String.valueOf(getView().getWorkCount()));
        getModel().requestCancelOrder(requestParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideWorkProgress();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    getView().hideWorkProgress();
                    // The view receives this cancel outcome through showConfirmResult, the same
                    // method used by showRentDialog, so both outcomes arrive the same way.
                    getView().showConfirmResult(data);
                }
            }

        });
    }

    @Override
    public void cancel() {
        getView().showWorkProgress();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        requestParams.put("WorkOrderCode", getView().getWorkStatus());
        // The audit request's result goes to showCancelResult.
        getModel().requestAuditOrder(requestParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideWorkProgress();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    getView().hideWorkProgress();
                    getView().showCancelResult(data);
                }
            }

        });
    }

    @Override
    public void setRentEnabled(boolean isEnabled) {
        // The flag is captured by the callback and pairs showWorkProgress here with
        // hideWorkProgress on reply. With false, the details load without any progress indicator.
        if (isEnabled) {
            getView().showWorkProgress();
        }
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        requestParams.put("WorkOrderCode", getView().getWorkStatus());
        getModel().requestWorkOrderDetails(requestParams, AccountHelper.getToken(), new TypedCallback<List<WorkOrderDetails>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    if (isEnabled) {
                        getView().hideWorkProgress();
                    }
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<WorkOrderDetails> data) {
                if (isViewAttached()) {
                    if (isEnabled) {
                        getView().hideWorkProgress();
                    }
                    // The whole list of WorkOrderDetails is passed to showWorkDetails as it is.
                    getView().showWorkDetails(data);
                }
            }

        });
    }

}
