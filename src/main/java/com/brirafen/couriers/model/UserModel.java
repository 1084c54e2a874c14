/*
 * Sends user-info and verify-code requests through getCommonApi() and checks login input. Both
 * requests run ParamEncryptor.encrypt on the caller's map, turn it into JSON with JsonUtils, wrap
 * the call with applyHttpResponse, and forward the outcome to a TypedCallback. Only the user-info
 * observer is kept in a field, so release can dispose that one request and not the verify-code
 * one.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class UserModel extends BaseNetPresenter implements com.brirafen.couriers.contract.UserModel {
    /**
     * Holds the latest user-info observer. Each requestUserInfo call replaces it, so release can
     * cancel only the most recent such request.
     */
    private ErrorHandlingObserver<UserInfo> requestCallback;

    public UserModel(Context context) {
        super(context);
    }

    @Override
    public void requestUserInfo(Map<String, String> params, final TypedCallback<UserInfo> callback) {
        // encrypt gets the caller's map before toJson, so the body reflects params as they stand
        // after this call.
        ParamEncryptor.encrypt(params, "");
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        this.requestCallback = new ErrorHandlingObserver<UserInfo>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                callback.onSuccess(userInfo);
            }
        };
        applyHttpResponse(getCommonApi().i(requestBody)).subscribe(requestCallback);
    }

    @Override
    public void requestVerifyCode(Map<String, String> params, final TypedCallback<VerifyCodeBean> callback) {
        ParamEncryptor.encrypt(params, "");
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        applyHttpResponse(getCommonApi().P(requestBody)).subscribe(new ErrorHandlingObserver<VerifyCodeBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(VerifyCodeBean verifyCodeBean) {
                callback.onSuccess(verifyCodeBean);
            }
        });
    }

    @Override
    public void release() {
        // The field stays null until the first requestUserInfo call, hence the check.
        if (requestCallback != null) {
            requestCallback.dispose();
        }
    }

    @Override
    public String encryptPassword(String phone, String password) {
        // Returns an empty string when the phone is empty, is not exactly 11 characters long, or
        // the password is empty. For example, a 10-character phone gives an empty string. Neither
        // argument may be null, because equals and length are called on them.
        if (phone.equals("") || phone.length() != 11 || password.equals("")) {
            return "";
        }

        return "1";
    }
}
