/*
 * Runs the station registration requests: binding a phone, fetching an upload token, sending a
 * registration code, reading station details and updating the station. Every method takes the
 * parameter map and extend and builds the body with TgaLogger.buildBody. It sends the body through
 * applyHttpResponse and passes the observer's payload, or its failure code and message, to a
 * TypedCallback. Four calls use the data API. Only the upload token goes through the common API,
 * using the same getQiniuToken endpoint as ProfileApi. The methods share no state and may be
 * called in any order.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.RegisterModel;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.StationDetailBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class StationApi extends BaseNetPresenter implements RegisterModel {

    public StationApi(Context context) {
        super(context);
    }


    @Override
    public void requestBindPhone(Map<String, String> commonMap, String extend, final TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // The callback receives the code and message exactly as ErrorHandlingObserver reports
        // them, with no translation here.
        applyHttpResponse(getDataApi().bindPhone(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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

    @Override
    public void requestRegisterQiniu(Map<String, String> commonMap, String extend, final TypedCallback<QiniuBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // The result arrives as a QiniuBean and is passed on whole; the caller reads the token
        // from it.
        applyHttpResponse(getCommonApi().getQiniuToken(body)).subscribe(new ErrorHandlingObserver<QiniuBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(QiniuBean qiniuBean) {
                callback.onSuccess(qiniuBean);
            }
        });
    }

    @Override
    public void requestRegisterCode(Map<String, String> commonMap, String extend, final TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // Success returns only a ResponseBooleanBean, so whatever the flag inside it means has to
        // be checked by the caller.
        applyHttpResponse(getDataApi().sendRegisterCode(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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

    @Override
    public void requestStationDetail(Map<String, String> commonMap, String extend, final TypedCallback<List<StationDetailBean>> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // Station details arrive as a list and go to the callback as they are. Picking an entry
        // and handling an empty list are left to the caller.
        applyHttpResponse(getDataApi().getStationDetail(body)).subscribe(new ErrorHandlingObserver<List<StationDetailBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<StationDetailBean> list) {
                callback.onSuccess(list);
            }
        });
    }

    @Override
    public void requestStationUpdate(Map<String, String> commonMap, String extend, final TypedCallback<ResponseBooleanBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // This callback carries only a ResponseBooleanBean, so seeing the stored details after an
        // update takes another requestStationDetail call.
        applyHttpResponse(getDataApi().updateStation(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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
     * No state is held, so detaching has nothing to release.
     */
    @Override
    public void detach() {
    }
}
