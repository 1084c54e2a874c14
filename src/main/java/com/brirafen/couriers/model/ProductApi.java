/*
 * Requests product stations and products from the data API and forwards each list to a
 * TypedCallback. Both methods build the body with TgaLogger.buildBody from the params map and
 * AccountHelper.getToken(). applyHttpResponse unwraps the reply, and an ErrorHandlingObserver
 * hands the callback the data or the failure code and message.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.ProductModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ProductApi extends BaseNetPresenter implements ProductModel {

    public ProductApi(Context baseContext) {
        super(baseContext);
    }


    @Override
    public void requestProductStations(Map<String, String> params, String token, TypedCallback<List<ProductStationBean>> callback) {
        // The body carries AccountHelper.getToken(); the token argument is not read here.
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        // The station list is passed on without filtering, so an empty list arrives at onSuccess
        // unchanged.
        applyHttpResponse(getDataApi().getProductStations(body)).subscribe(new ErrorHandlingObserver<List<ProductStationBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<ProductStationBean> data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestProducts(Map<String, String> params, String token, TypedCallback<List<ProductBean>> callback) {
        // Like the station request, this reads the token from AccountHelper rather than the
        // argument.
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getDataApi().getProducts(body)).subscribe(new ErrorHandlingObserver<List<ProductBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<ProductBean> data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * The class keeps no state or subscriptions, so release does nothing.
     */
    @Override
    public void release() {

    }
}
