/*
 * Sends open-box, close-box and report-box requests and hands the ResponseBooleanBean reply to a
 * TypedCallback. Each method signs the caller's parameter map with ParamEncryptor.sign using
 * deviceNo, serialises the map to JSON with JsonUtils, posts it through the common API, and
 * forwards success or failure unchanged. Nothing is stored between calls.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.BoxOperationModel2;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class BooleanResultModel extends BaseNetPresenter implements BoxOperationModel2 {

    public BooleanResultModel(Context context) {
        super(context);
    }

    @Override
    public void requestOpenBox(Map<String, String> params, String deviceNo, final TypedCallback<ResponseBooleanBean> callback) {
        // The return value of sign is not used and the next line serialises the same map, so any
        // signing has to act on the map itself; keep sign before toJson, and do not expect the
        // caller's map to be unchanged afterwards.
        ParamEncryptor.sign(params, deviceNo);
        // Unlike the TgaLogger-based models, the body here is the plain JSON of the signed map.
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        applyHttpResponse(getCommonApi().openBox(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void requestCloseBox(Map<String, String> params, String deviceNo, final TypedCallback<ResponseBooleanBean> callback) {
        // Same sign-then-serialise order as requestOpenBox; only the endpoint differs.
        ParamEncryptor.sign(params, deviceNo);
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        applyHttpResponse(getCommonApi().closeBox(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void requestReportBox(Map<String, String> params, String deviceNo, final TypedCallback<ResponseBooleanBean> callback) {
        ParamEncryptor.sign(params, deviceNo);
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        // reportBox takes the identical signed JSON body as the open and close requests.
        applyHttpResponse(getCommonApi().reportBox(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ResponseBooleanBean result) {
                callback.onSuccess(result);
            }
        });
    }


    /**
     * No observers are kept, so cancel cannot stop a box request already sent.
     */
    @Override
    public void cancel() {
    }
}
