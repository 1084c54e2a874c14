/*
 * Loads the province list and submits a province-related result, sending each request over the
 * common API and passing the outcome to a TypedCallback. requestProvinces builds its body from the
 * parameter map and extend with TgaLogger.buildBody. requestProvinceResult sends a JSON string
 * that the caller has already built. In both methods the observer passes onFailure's code and
 * message, or onSuccess's payload, to the callback unchanged.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.ProvinceModel;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AreaApi extends BaseNetPresenter implements ProvinceModel {

    public AreaApi(Context context) {
        super(context);
    }

    @Override
    public void requestProvinces(Map<String, String> commonMap, String extend, final TypedCallback<List<Province>> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        applyHttpResponse(getCommonApi().getProvinces(body)).subscribe(new ErrorHandlingObserver<List<Province>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<Province> response) {
                callback.onSuccess(response);
            }
        });
    }


    @Override
    public void requestProvinceResult(String json, String extend, final TypedCallback<ResponseBooleanBean> callback) {
        // The json string goes into the body as given, with no encryption or token step here, so
        // the caller must hand it over already in its final form.
        RequestBody body = JsonUtils.toRequestBody(json);
        applyHttpResponse(getCommonApi().submitBooleanRequest(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                callback.onSuccess(responseBooleanBean);
            }
        });

    }


    /**
     * No state is held, so detaching has nothing to undo.
     */
    @Override
    public void detach() {
    }

}
