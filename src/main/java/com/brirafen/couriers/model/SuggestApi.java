/*
 * Lists suggestions and submits new ones through the common API, passing each outcome to a
 * TypedCallback. Both methods build the body from the params map and the token argument with
 * TgaLogger.buildBody. applyHttpResponse unwraps the reply, and the observer forwards either the
 * data or the failure code and message. Nothing is stored between calls.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.SuggestListModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SuggestApi extends BaseNetPresenter implements SuggestListModel {
    public SuggestApi(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void requestSuggestList(Map<String, String> params, String token, TypedCallback<List<SuggestBean>> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // The suggestion list is handed to the callback as received, including when it is empty.
        applyHttpResponse(getCommonApi().getSuggestList(body)).subscribe(new ErrorHandlingObserver<List<SuggestBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }
            @Override
            public void onSuccess(List<SuggestBean> data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestSuggestSubmit(Map<String, String> params, String token, TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // The submit result comes back as a ResponseBooleanBean, which the caller must inspect to
        // learn whether the submission was accepted.
        applyHttpResponse(getCommonApi().submitSuggest(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void release() {

    }
}
