/*
 * Requests a verification code and passes the VerificationBean, or the error code and message, to
 * a TypedCallback. The body is signed with the token of the user stored on MyApplication and sent
 * through the data API.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.VerificationModel2;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class VerificationModel extends BaseNetPresenter implements VerificationModel2 {

    public VerificationModel(Context context) {
        super(context);
    }

    @Override
    public void requestVerificationCode(Map<String, String> params, String deviceNo, final TypedCallback<VerificationBean> callback) {
        // The token comes from MyApplication's userInfo field rather than from deviceNo, so
        // userInfo must be set before this is called or the call throws.
        RequestBody requestBody = TgaLogger.buildBody(params, MyApplication.getInstance().userInfo.getToken());
        applyHttpResponse(getDataApi().getVerification(requestBody)).subscribe(new ErrorHandlingObserver<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Nothing is stored, so cancel does nothing.
     */
    @Override
    public void cancel() {
    }
}
