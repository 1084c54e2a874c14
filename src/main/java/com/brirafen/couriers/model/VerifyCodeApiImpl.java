/*
 * Handles verification codes: one request asks the data API for a code, the other confirms it.
 * Both build the body from the parameter map and the token argument with TgaLogger.buildBody and
 * pass the call through applyHttpResponse. Each hands the decoded bean, or the error code and
 * message, to a TypedCallback.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.contract.VerificationModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class VerifyCodeApiImpl extends BaseNetPresenter implements VerificationModel {

    public VerifyCodeApiImpl(Context context) {
        super(context);
    }


    @Override
    public void requestConfirm(Map<String, String> dataMap, String token, TypedCallback<ResponseBooleanBean> callback) {
        // The confirm call's reply arrives as a ResponseBooleanBean and is forwarded unchanged.
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<ResponseBooleanBean> erroHandleSubscribe = new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(ResponseBooleanBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        // Errors reach the callback as the code and message given to the observer's onFailure.
        applyHttpResponse(getDataApi().confirm(body)).subscribe(erroHandleSubscribe);
    }


    @Override
    public void requestVerification(Map<String, String> dataMap, String token, TypedCallback<VerificationBean> callback) {
        // Sends to getVerificationCode, the endpoint that UserApiImpl.requestVerificationCode also
        // uses, but with the token passed in here.
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<VerificationBean> erroHandleSubscribe = new ErrorHandlingObserver<VerificationBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(VerificationBean  pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        applyHttpResponse(getDataApi().getVerificationCode(body)).subscribe(erroHandleSubscribe);
    }

    /**
     * No subscription is held, so release does nothing.
     */
    @Override
    public void release() {

    }
}
