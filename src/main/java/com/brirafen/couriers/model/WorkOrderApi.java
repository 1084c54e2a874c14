/*
 * Loads the work-order list from the data API and hands it to a TypedCallback. TgaLogger.buildBody
 * builds the body from the params map and AccountHelper.getToken(). applyHttpResponse unwraps the
 * reply, and the observer forwards the list or the failure code and message.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.WorkOrderModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class WorkOrderApi extends BaseNetPresenter implements WorkOrderModel {

    public WorkOrderApi(Context baseContext) {
        super(baseContext);
    }
    @Override
    public void requestWorkOrders(Map<String, String> params, String token, TypedCallback<List<WorkOrderBean>> callback) {
        // The body uses AccountHelper.getToken(); the token argument is not read.
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        // The list is passed on as received, so an empty result still reaches onSuccess.
        applyHttpResponse(getDataApi().getWorkOrders(body)).subscribe(new ErrorHandlingObserver<List<WorkOrderBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<WorkOrderBean> data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * The class holds no resources, so there is nothing to free.
     */
    @Override
    public void release() {

    }
}
