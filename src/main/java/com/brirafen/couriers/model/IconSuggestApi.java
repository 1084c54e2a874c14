/*
 * Fetches icons and suggestions from the common API and submits a result, giving each outcome to a
 * TypedCallback. Every method builds its body from the params map and the token argument with
 * TgaLogger.buildBody. applyHttpResponse then unwraps the reply to its data, and an
 * ErrorHandlingObserver forwards either that data or the failure code and message. The instance
 * keeps no state, so the three requests are independent.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.SuggestModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class IconSuggestApi extends BaseNetPresenter implements SuggestModel {
    public IconSuggestApi(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void requestIcons(Map<String, String> params, String token, TypedCallback<List<IconBean>> callback) {
        // The token passed in is the one placed in the body.
        RequestBody body = TgaLogger.buildBody(params, token);
        // The icon list is forwarded unchanged, so an empty list reaches onSuccess as is.
        applyHttpResponse(getCommonApi().getIcons(body)).subscribe(new ErrorHandlingObserver<List<IconBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<IconBean> data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestSubmitResult(Map<String, String> params, String token, TypedCallback<ResponseBooleanBean> callback) {
        // The submission outcome comes back as a ResponseBooleanBean, which the caller must
        // inspect.
        RequestBody body = TgaLogger.buildBody(params, token);
        applyHttpResponse(getCommonApi().submitResult(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
    public void requestSuggestions(Map<String, String> params, String token, TypedCallback<List<SuggestBean>> callback) {
        // Suggestions use the same body building and unwrapping as the icon request.
        RequestBody body = TgaLogger.buildBody(params, token);
        applyHttpResponse(getCommonApi().getSuggestions(body)).subscribe(new ErrorHandlingObserver<List<SuggestBean>>() {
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

    /**
     * No subscriptions are kept, so release has nothing to clean up.
     */
    @Override
    public void release() {

    }
}
