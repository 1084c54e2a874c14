/*
 * Fetches a list of box info beans from the data API for a caller-supplied parameter map and
 * token. The result, or the error code and message, goes straight to a TypedCallback.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.BoxInfoModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BoxInfoApiImpl extends BaseNetPresenter implements BoxInfoModel {

    public BoxInfoApiImpl(Context context) {
        super(context);
    }

    @Override
    public void requestBoxInfo(Map<String, String> dataMap, String token, TypedCallback<List<BoxInfoBean>> callback) {
        // TgaLogger.buildBody turns the parameters and the token argument, used as given, into the
        // request body.
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<List<BoxInfoBean>> erroHandleSubscribe = new ErrorHandlingObserver<List<BoxInfoBean>>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(List<BoxInfoBean> pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        // applyHttpResponse wraps the data API call before subscribing; the observer only forwards
        // success and failure to the callback.
        applyHttpResponse(getDataApi().getBoxInfoList(body)).subscribe(erroHandleSubscribe);
    }

    @Override
    public void release() {

    }
}
