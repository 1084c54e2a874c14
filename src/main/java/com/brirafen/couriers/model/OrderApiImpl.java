/*
 * Sends two data API requests, one for grid information and one for unfinished orders. Each builds
 * its body from the parameter map and the given token with TgaLogger.buildBody and sends it
 * through applyHttpResponse. The typed result, or the error code and message, is relayed unchanged
 * to a TypedCallback.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.GridModel2;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class OrderApiImpl extends BaseNetPresenter implements GridModel2 {

    public OrderApiImpl(Context context) {
        super(context);
    }


    /**
     * Nothing is held between calls, so there is nothing to dispose.
     */
    @Override
    public void release() {

    }

    /**
     * Calls getGridInfo2 on the data API, with the same body-building and forwarding steps as
     * requestNoFinishOrders.
     */
    @Override
    public void requestGridInfo2(Map<String, String> dataMap, String token, TypedCallback<GridOutBean> callback) {
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<GridOutBean> erroHandleSubscribe = new ErrorHandlingObserver<GridOutBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(GridOutBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        // The observer passes the decoded GridOutBean to the callback exactly as received.
        applyHttpResponse(getDataApi().getGridInfo2(body)).subscribe(erroHandleSubscribe);
    }

    /**
     * Calls getNoFinishOrders and hands the NoFinsihOrderBean to the callback as received.
     */
    @Override
    public void requestNoFinishOrders(Map<String, String> dataMap, String token, TypedCallback<NoFinsihOrderBean> callback) {
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<NoFinsihOrderBean> erroHandleSubscribe = new ErrorHandlingObserver<NoFinsihOrderBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(NoFinsihOrderBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        applyHttpResponse(getDataApi().getNoFinishOrders(body)).subscribe(erroHandleSubscribe);
    }
}
