/*
 * Sends two lease-order requests and hands their outcomes to callbacks. Both methods build the
 * body from params and token with TgaLogger.buildBody. requestLeaseOrder wraps T with
 * applyObservable and passes on the full HttpResponse<LeaseOrderBean>. requestLeaseResult wraps B
 * with applyHttpResponse and passes on only a ResponseBooleanBean. No state is kept between calls.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.contract.LeaseOrderModel2;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class LeaseOrderModel extends BaseNetPresenter implements LeaseOrderModel2 {
    public LeaseOrderModel(Context context) {
        super(context);
    }

    @Override
    public void requestLeaseOrder(Map<String, String> params, String token, final Callback<HttpResponse<LeaseOrderBean>> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        // the callback receives the whole HttpResponse wrapper
        applyObservable(getDataApi().T(requestBody)).subscribe(new ErrorHandlingObserver<HttpResponse<LeaseOrderBean>>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(HttpResponse<LeaseOrderBean> leaseOrderBeanHttpResponse) {
                // Because the wrapper is forwarded, the caller also gets every other field
                // HttpResponse carries, not just the LeaseOrderBean.
                callback.onSuccess(leaseOrderBeanHttpResponse);
            }
        });
    }

    @Override
    public void requestLeaseResult(Map<String, String> params, String token, final Callback<ResponseBooleanBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        // Here the observer is typed to the bare ResponseBooleanBean rather than an HttpResponse
        // wrapper, so the callback receives only that bean.
        applyHttpResponse(getDataApi().B(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
    public void release() {
    }
}
