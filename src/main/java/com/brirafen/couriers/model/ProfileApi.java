/*
 * Makes three profile requests on the common API: an upload token, a head image update, and
 * whether the user is authenticated. Each method builds its body from the parameter map and extend
 * with TgaLogger.buildBody and runs the call through applyHttpResponse. It then passes the
 * observer's result, or its failure code and message, to the matching TypedCallback. No state is
 * kept between calls, so the methods may be used in any order.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.UploadModel;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.UpdateHeadImgResult;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class ProfileApi extends BaseNetPresenter implements UploadModel {

    public ProfileApi(Context context) {
        super(context);
    }


    @Override
    public void requestUploadToken(Map<String, String> commonMap, String extend, final TypedCallback<QiniuBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // This is the same getQiniuToken endpoint that StationApi.requestRegisterQiniu calls, with
        // the body built the same way.
        applyHttpResponse(getCommonApi().getQiniuToken(body)).subscribe(new ErrorHandlingObserver<QiniuBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(QiniuBean response) {
                callback.onSuccess(response);
            }
        });


    }


    @Override
    public void requestUpdateHeadImg(Map<String, String> commonMap, String extend, final TypedCallback<UpdateHeadImgResult> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // The update result goes back as an UpdateHeadImgResult object exactly as the observer
        // receives it. Reading any new image address from it is left to the caller.
        applyHttpResponse(getCommonApi().updateHeadImg(body)).subscribe(new ErrorHandlingObserver<UpdateHeadImgResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(UpdateHeadImgResult updateHeadImgResult) {
                callback.onSuccess(updateHeadImgResult);
            }
        });

    }


    @Override
    public void requestAuthentication(Map<String, String> commonMap, String extend, final TypedCallback<UserIsAuthenticationBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // Failure arguments are passed through without mapping, so the code and message the caller
        // sees are the ones ErrorHandlingObserver reports.
        applyHttpResponse(getCommonApi().getUserIsAuthentication(body)).subscribe(new ErrorHandlingObserver<UserIsAuthenticationBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(UserIsAuthenticationBean userIsAuthenticationBean) {
                callback.onSuccess(userIsAuthenticationBean);
            }
        });
    }

    /**
     * No subscriptions are stored, so detaching does nothing.
     */
    @Override
    public void detach() {

    }

}
