/*
 * Loads and submits lease orders through the common API of the shared HttpApiHelper instance. Each
 * method builds its body from the request map and the token argument with TgaLogger.buildBody.
 * Loading goes through wrapObservable and hands the callback the whole HttpResponse. Submitting
 * goes through unwrapResponse and hands on only the ResponseBooleanBean. Failures from either path
 * reach the callback as an HTTP code and message.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.LeaseOrderModel3;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.model.BaseModel;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The class extends BaseModel, so the API is reached through HttpApiHelper.Companion rather than
 * inherited helpers.
 */
public class LeaseOrderApi2 extends BaseModel implements LeaseOrderModel3 {
    public LeaseOrderApi2(Context baseContext) {
        super(baseContext);
    }


    @Override
    public void requestLeaseOrder(Map<String, String> requestMap, String token, Callback<HttpResponse<LeaseOrderBean>> callback) {
        RequestBody body = TgaLogger.buildBody(requestMap, token);
        // The whole HttpResponse is handed on, not only its data.
        HttpApiHelper.Companion.wrapObservable(HttpApiHelper.Companion.getInstance().getCommonApi().getLeaseOrder(body)).subscribe(new ErrorHandlingObserver<HttpResponse<LeaseOrderBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(HttpResponse<LeaseOrderBean> data) {
                // The caller receives the wrapper and must take the LeaseOrderBean out of it
                // itself.
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void submitLeaseOrder(Map<String, String> requestMap, String token, Callback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(requestMap, token);
        // The submission reply is unwrapped, so only its boolean result bean reaches onSuccess.
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().postLeaseOrder(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
     * Nothing is held between requests, so there is nothing to free.
     */
    @Override
    public void release() {

    }
}
