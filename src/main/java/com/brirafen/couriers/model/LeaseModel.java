/*
 * Sends lease and box requests and passes each result to a callback the caller supplies. Each
 * method builds a RequestBody, wraps the matching getDataApi() call with applyHttpResponse, and
 * subscribes an ErrorHandlingObserver. That observer forwards the failure code and message, or the
 * typed bean, to the callback unchanged. requestLeaseDetail and requestLeaseByCode both call g and
 * both yield LeaseOrderInfo; they differ only in how the body is built. The class keeps no state
 * between calls, so release has nothing to free.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.contract.LeaseOrderDetailModel;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class LeaseModel extends BaseNetPresenter implements LeaseOrderDetailModel {
    public LeaseModel(Context context) {
        super(context);
    }

    @Override
    public void requestLeaseDetail(Map<String, String> params, String token, final Callback<LeaseOrderInfo> callback) {
        // TgaLogger.buildBody folds params and token into one body. requestLeaseStatus and
        // requestBoxDetail begin with the same step.
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        // The observer adds no logic of its own. The failure code and message, or the success
        // bean, reach the final callback as they arrive.
        applyHttpResponse(getDataApi().g(requestBody)).subscribe(new ErrorHandlingObserver<LeaseOrderInfo>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(LeaseOrderInfo leaseOrderInfo) {
                callback.onSuccess(leaseOrderInfo);
            }
        });
    }

    @Override
    public void requestLeaseStatus(Map<String, String> params, String token, final Callback<ResponseBooleanBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        applyHttpResponse(getDataApi().f0(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                callback.onSuccess(responseBooleanBean);
            }
        });
    }


    @Override
    public void requestBoxDetail(Map<String, String> params, String token, final Callback<BoxDetailBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        applyHttpResponse(getDataApi().a0(requestBody)).subscribe(new ErrorHandlingObserver<BoxDetailBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(BoxDetailBean infoBean) {
                callback.onSuccess(infoBean);
            }
        });
    }

    @Override
    public void requestLeaseByCode(String json, String token, final Callback<LeaseOrderInfo> callback) {
        // Here the caller supplies ready JSON, and TgaLogger.buildBody is not used, so the token
        // parameter never reaches the body. The request then goes to the same g call as
        // requestLeaseDetail.
        RequestBody requestBody = JsonUtils.toRequestBody(json);
        applyHttpResponse(getDataApi().g(requestBody)).subscribe(new ErrorHandlingObserver<LeaseOrderInfo>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(LeaseOrderInfo leaseOrderInfo) {
                callback.onSuccess(leaseOrderInfo);
            }
        });
    }

    /**
     * No observer is stored in this class, so nothing is disposed here and requests still in
     * flight keep running.
     */
    @Override
    public void release() {
    }
}
