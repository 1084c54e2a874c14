/*
 * Fetches app version information and submits a version check, each as one encrypted JSON request
 * through the shared network presenter. Both methods take the same path: encrypt the parameter map
 * with ParamEncryptor, serialize it with JsonUtils into a RequestBody, run the common API call
 * through applyHttpResponse, and pass the observer's onFailure or onSuccess unchanged to the
 * caller's TypedCallback.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.VersionModel;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class AppApi extends BaseNetPresenter implements VersionModel {

    public AppApi(Context context) {
        super(context);
    }

    @Override
    public void requestVersion(Map<String, String> commonMap, final TypedCallback<VersionBean> callback) {
        // The version request is sent without a user token
        ParamEncryptor.encryptParams(commonMap, "");
        // The result of encryptParams is not kept, so it has to run before toJson for anything it
        // changes in commonMap to reach the body.
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(commonMap));
        applyHttpResponse(getCommonApi().getVersion(body)).subscribe(new ErrorHandlingObserver<VersionBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(VersionBean versionBean) {
                callback.onSuccess(versionBean);
            }
        });
    }


    @Override
    public void requestVersionCheck(Map<String, String> commonMap, final TypedCallback<ResponseBooleanBean> callback) {
        // The logged-in user supplies the token for encryption. With no stored user the method
        // returns before any request, and the callback gets neither onSuccess nor onFailure.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) return;
        ParamEncryptor.encryptParams(commonMap, userInfo.getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(commonMap));
        applyHttpResponse(getCommonApi().submitVersionCheck(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
     * This class keeps no subscriptions or other state, so there is nothing to release.
     */
    @Override
    public void detach() {

    }


}
