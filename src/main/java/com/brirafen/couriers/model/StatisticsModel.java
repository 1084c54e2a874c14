/*
 * Queries a total count, submits image information and feedback, and requests an upload token,
 * passing each outcome to a TypedCallback. All four methods build a body with TgaLogger.buildBody,
 * send it through the common API via applyHttpResponse, and forward success or failure unchanged.
 * No state is kept, so the methods are independent of each other.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.UploadModel2;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class StatisticsModel extends BaseNetPresenter implements UploadModel2 {

    public StatisticsModel(Context context) {
        super(context);
    }

    @Override
    public void queryTotalCount(Map<String, String> params, String deviceNo, final TypedCallback<TotalCountBean> callback) {
        // The count query builds its body from deviceNo.
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        applyHttpResponse(getCommonApi().getTotalCount(requestBody)).subscribe(new ErrorHandlingObserver<TotalCountBean>() {
            @Override
            public void onSuccess(TotalCountBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }

        });
    }


    @Override
    public void submitImageInfo(Map<String, String> params, String postTag, final TypedCallback<ResponseBooleanBean> callback) {
        // Here the second buildBody argument is postTag rather than a device number; callers
        // choose the string that goes into the body.
        RequestBody requestBody = TgaLogger.buildBody(params, postTag);

        applyHttpResponse(getCommonApi().submitImageInfo(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }


    @Override
    public void submitFeedback(Map<String, String> params, String deviceNo, final TypedCallback<ResponseBooleanBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // Feedback goes through the same common-API pattern, with deviceNo as the second argument.
        applyHttpResponse(getCommonApi().submitFeedback(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }

    @Override
    public void requestUploadToken(Map<String, String> params, String postTag, final TypedCallback<QiniuBean> callback) {
        // The upload-token request also takes postTag; the returned QiniuBean reaches the callback
        // unchanged and nothing is cached, so each call makes a new request.
        RequestBody requestBody = TgaLogger.buildBody(params, postTag);
        applyHttpResponse(getCommonApi().getQiniuToken(requestBody)).subscribe(new ErrorHandlingObserver<QiniuBean>() {
            @Override
            public void onSuccess(QiniuBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }

    /**
     * No observers are held, so cancel cannot stop a request already started.
     */
    @Override
    public void cancel() {
    }

}
