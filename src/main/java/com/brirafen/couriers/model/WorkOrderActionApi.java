/*
 * Sends work-order actions to the data API: cancel, confirm, delete and audit, plus fetching order
 * details. Every method builds its body from the params map and the token argument with
 * TgaLogger.buildBody. applyHttpResponse unwraps each reply, and an ErrorHandlingObserver forwards
 * either the data or the failure code and message. The four actions all report a
 * ResponseBooleanBean, while the details request returns a list of WorkOrderDetails. The class
 * keeps no state, so it enforces no order between actions.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.brirafen.couriers.contract.WorkOrderModel2;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class WorkOrderActionApi extends BaseNetPresenter implements WorkOrderModel2 {

    public WorkOrderActionApi(Context baseContext) {
        super(baseContext);
    }
    /**
     * A cancellation's outcome is in the returned ResponseBooleanBean; an HTTP or response error
     * goes to onFailure instead.
     */
    @Override
    public void requestCancelOrder(Map<String, String> params, String token,
                                   TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // This is posted to the data API endpoint for cancelling.
        applyHttpResponse(getDataApi().cancelWorkOrder(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestConfirmOrder(Map<String, String> params, String token,
                                    TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // A confirmation follows the same body and unwrap path as a cancellation.
        applyHttpResponse(getDataApi().confirmWorkOrder(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestDeleteOrder(Map<String, String> params, String token,
                                   TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // A deletion is reported through a ResponseBooleanBean like the other actions.
        applyHttpResponse(getDataApi().deleteWorkOrder(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Unlike the actions, this returns a list of WorkOrderDetails, which reaches onSuccess
     * unchanged even when it is empty.
     */
    @Override
    public void requestWorkOrderDetails(Map<String, String> params, String token,
                                        TypedCallback<List<WorkOrderDetails>> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // The details are read from the data API with the same unwrapping as the actions.
        applyHttpResponse(getDataApi().getWorkOrderDetails(body)).subscribe(new ErrorHandlingObserver<List<WorkOrderDetails>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<WorkOrderDetails> data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestAuditOrder(Map<String, String> params, String token,
                                  TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // An audit posts the params body to the audit endpoint and returns a ResponseBooleanBean.
        applyHttpResponse(getDataApi().auditWorkOrder(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {

            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * No subscriptions are kept, so release does nothing.
     */
    @Override
    public void release() {

    }
}
