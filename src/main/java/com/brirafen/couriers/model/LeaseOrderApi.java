/*
 * Fetches the list of lease orders from the data API. TgaLogger.buildBody turns the parameter map
 * and extend into a body, the call runs through applyHttpResponse, and the observer hands the
 * list, or the failure code and message, to the caller. Unlike the other request classes, it
 * reports through the net package's Callback instead of TypedCallback.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.contract.LeaseOrderModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class LeaseOrderApi extends BaseNetPresenter implements LeaseOrderModel {

    public LeaseOrderApi(Context context) {
        super(context);
    }


    @Override
    public void requestLeaseOrders(Map<String, String> commonMap, String extend, final Callback<List<LeaseOrderBean>> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        applyHttpResponse(getDataApi().getLeaseOrders(body)).subscribe(new ErrorHandlingObserver<List<LeaseOrderBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<LeaseOrderBean> list) {
                callback.onSuccess(list);
            }
        });
    }


    /**
     * Nothing is stored, so there is nothing to release.
     */
    @Override
    public void detach() {

    }
}
