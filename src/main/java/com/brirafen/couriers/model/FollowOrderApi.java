/*
 * Sends four follow-order requests through the common API of the shared HttpApiHelper instance.
 * They fetch a follow order id, remove a follow, read lease order info and read follow details.
 * Each one builds a body from the params map and the passed token with TgaLogger.buildBody, and
 * unwrapResponse reduces the reply to its data. An ErrorHandlingObserver then hands the callback
 * either the failure code and message or that data. No state is kept between calls, so the methods
 * can be used in any order.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.FollowOrderId;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.FollowOrderModel;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.model.BaseModel;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The class extends BaseModel rather than BaseNetPresenter, so it reaches the API through
 * HttpApiHelper.Companion instead of inherited getters.
 */
public class FollowOrderApi extends BaseModel implements FollowOrderModel {
    public FollowOrderApi(Context baseContext) {
        super(baseContext);
    }


    @Override
    public void requestFollowOrderId(Map<String, String> params, String token, Callback<FollowOrderId> callback) {
        // The body uses the token argument as given.
        RequestBody body = TgaLogger.buildBody(params, token);
        // Only the id object reaches onSuccess, because unwrapResponse strips the response
        // wrapper.
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getFollowOrderId(body)).subscribe(new ErrorHandlingObserver<FollowOrderId>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(FollowOrderId data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void deleteFollow(Map<String, String> params, String token, Callback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // The removal result comes back as a ResponseBooleanBean, and the caller must read it to
        // learn the outcome.
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().removeFollow(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
    public void requestLeaseOrderInfo(Map<String, String> params, String token, Callback<LeaseOrderInfo> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // The lease order info is fetched on the same common API and unwrapped the same way as the
        // other requests.
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getLeaseOrderInfo(body)).subscribe(new ErrorHandlingObserver<LeaseOrderInfo>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(LeaseOrderInfo data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestFollowDetail(Map<String, String> params, String token, Callback<FollowDetailBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, token);
        // The follow details are unwrapped and forwarded unchanged; a failure reaches the callback
        // with the HTTP code and message.
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getFollowDetail(body)).subscribe(new ErrorHandlingObserver<FollowDetailBean>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(FollowDetailBean data) {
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
