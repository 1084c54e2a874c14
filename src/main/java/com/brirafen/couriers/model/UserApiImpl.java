/*
 * Sends account and grid requests to the data API: verification code, grid info, grid list, box
 * login and a boolean result. Each method builds a body with TgaLogger.buildBody, runs the call
 * through applyHttpResponse and forwards the result or error to the caller's callback. The token
 * source differs. requestGridInfo and requestBooleanResult use the token argument.
 * requestVerificationCode and requestBoxLogin take it from MyApplication's user info.
 * requestGridList reads it from AccountHelper.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.contract.GridModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class UserApiImpl extends BaseNetPresenter implements GridModel {

    public UserApiImpl(Context context) {
        super(context);
    }


    @Override
    public void requestVerificationCode(Map<String, String> dataMap, String token, TypedCallback<VerificationBean> callback) {
        // The body is built with the token from MyApplication's user info, not the token argument,
        // so that user info must be set before this call.
        RequestBody body = TgaLogger.buildBody(dataMap, MyApplication.getInstance().userInfo.getToken());
        ErrorHandlingObserver<VerificationBean> errorHandleSubscribe = new ErrorHandlingObserver<VerificationBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(VerificationBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        // This is the same getVerificationCode endpoint that VerifyCodeApiImpl.requestVerification
        // calls; only the token source differs.
        applyHttpResponse(getDataApi().getVerificationCode(body)).subscribe(errorHandleSubscribe);
    }



    @Override
    public void requestGridInfo(Map<String, String> dataMap, String token, TypedCallback<GridOutBean> callback) {
        // Here the token argument is used as given.
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<GridOutBean> errorHandleSubscribe = new ErrorHandlingObserver<GridOutBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(GridOutBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        // getGridInfo yields a GridOutBean, the same type that OrderApiImpl.requestGridInfo2
        // receives from its own endpoint.
        applyHttpResponse(getDataApi().getGridInfo(body)).subscribe(errorHandleSubscribe);
    }

    /**
     * Takes no token parameter and reports through the net Callback type instead of TypedCallback;
     * only its onSuccess and onFailure are used.
     */
    @Override
    public void requestGridList(Map<String, String> dataMap, Callback<GridOutBean2> callback) {
        // The token is read from AccountHelper at call time.
        RequestBody body = TgaLogger.buildBody(dataMap, AccountHelper.getToken());
        ErrorHandlingObserver<GridOutBean2> errorHandleSubscribe = new ErrorHandlingObserver<GridOutBean2>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(GridOutBean2 pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        applyHttpResponse(getDataApi().getGridList(body)).subscribe(errorHandleSubscribe);
    }

    @Override
    public void requestBoxLogin(Map<String, String> dataMap, String token, TypedCallback<BoxLoginBean> callback) {
        // Like requestVerificationCode, this signs the body with the user-info token and does not
        // use the token argument.
        RequestBody body = TgaLogger.buildBody(dataMap, MyApplication.getInstance().userInfo.getToken());
        ErrorHandlingObserver<BoxLoginBean> errorHandleSubscribe = new ErrorHandlingObserver<BoxLoginBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(BoxLoginBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        applyHttpResponse(getDataApi().boxLogin(body)).subscribe(errorHandleSubscribe);
    }

    @Override
    public void requestBooleanResult(Map<String, String> dataMap, String token, TypedCallback<ResponseBooleanBean> callback) {
        // Uses the token argument; getBooleanResult's reply is forwarded as a ResponseBooleanBean.
        RequestBody body = TgaLogger.buildBody(dataMap, token);
        ErrorHandlingObserver<ResponseBooleanBean> errorHandleSubscribe = new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(ResponseBooleanBean pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };
        applyHttpResponse(getDataApi().getBooleanResult(body)).subscribe(errorHandleSubscribe);
    }


    /**
     * No request is kept, so there is nothing to cancel.
     */
    @Override
    public void release() {

    }
}
