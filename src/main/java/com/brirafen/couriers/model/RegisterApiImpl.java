/*
 * Sends registration requests: verifying, fetching the result and submitting. Unlike the other
 * models here, each method first runs ParamEncryptor.encrypt over the parameter map with the
 * token. It then serializes the map to JSON and wraps it as a request body with JsonUtils. Verify
 * and submit go to the common API through applyHttpResponse. The result is fetched from the data
 * API through HttpApiHelper.Companion.unwrapResponse.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.RegisterModelBase;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.net.response.NoMessageEntity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class RegisterApiImpl extends BaseNetPresenter implements RegisterModelBase {

    public RegisterApiImpl(Context context) {
        super(context);
    }

    private ErrorHandlingObserver<NoMessageEntity> pendingCall;
    @Override
    public void release() {

        // Disposes the held observer if there is one; a null field means nothing to cancel.
        if (pendingCall != null)
            pendingCall.dispose();
    }

    @Override
    public void requestRegisterVerify(Map<String, String> dataMap, String token, TypedCallback<ResponseBooleanBean> callback) {
        // Runs before toJson, so whatever it does to dataMap is what gets serialized; the caller's
        // own map object is passed in.
        ParamEncryptor.encrypt(dataMap, token);
        String paramsJson = JsonUtils.toJson(dataMap);
        RequestBody body = JsonUtils.toRequestBody(paramsJson);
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
        // Verification goes to the common API rather than the data API.
        applyHttpResponse(getCommonApi().registerVerify(body)).subscribe(erroHandleSubscribe);
    }

    @Override
    public void requestRegisterResult(Map<String, String> dataMap, String token, TypedCallback<RegisterResult> callback) {
        ParamEncryptor.encrypt(dataMap, token);
        String paramsJson = JsonUtils.toJson(dataMap);
        RequestBody body = JsonUtils.toRequestBody(paramsJson);
        ErrorHandlingObserver<RegisterResult> erroHandleSubscribe = new ErrorHandlingObserver<RegisterResult>() {
            @Override
            public void onFailure(int pErrorCode, String pErrorMessage) {
                callback.onFailure(pErrorCode, pErrorMessage);
            }

            @Override
            public void onSuccess(RegisterResult pDataEntity) {
                callback.onSuccess(pDataEntity);
            }
        };

        // Uses HttpApiHelper.Companion.unwrapResponse instead of the inherited applyHttpResponse,
        // so any handling that applyHttpResponse adds does not apply to this call.
        HttpApiHelper.Companion.unwrapResponse(getDataApi().getRegisterResult(body)).subscribe(erroHandleSubscribe);
    }

    @Override
    public void requestRegisterSubmit(Map<String, String> dataMap, String token, TypedCallback<ResponseBooleanBean> callback) {
        ParamEncryptor.encrypt(dataMap, token);
        String paramsJson = JsonUtils.toJson(dataMap);
        RequestBody body = JsonUtils.toRequestBody(paramsJson);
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
        // Submission also goes to the common API; the observer forwards the ResponseBooleanBean
        // unchanged.
        applyHttpResponse(getCommonApi().registerSubmit(body)).subscribe(erroHandleSubscribe);  }
}
