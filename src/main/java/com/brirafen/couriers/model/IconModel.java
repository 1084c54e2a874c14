/*
 * Requests icon lists and server messages and forwards each result or error to the given callback.
 * Both methods build a body with TgaLogger.buildBody, call the common API through
 * applyHttpResponse and relay the outcome unchanged; the server-message request also logs
 * failures.
 */
package com.brirafen.couriers.model;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class IconModel extends BaseNetPresenter implements com.brirafen.couriers.contract.IconModel {

    public IconModel(Context context) {
        super(context);
    }

    @Override
    public void requestIcons(Map<String, String> params, String deviceNo, final TypedCallback<List<IconBean>> callback) {
        // The icon request builds its body from deviceNo.
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        applyHttpResponse(getCommonApi().getIcons(requestBody)).subscribe(new ErrorHandlingObserver<List<IconBean>>() {
            @Override
            public void onSuccess(List<IconBean> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    @Override
    public void requestServerMessages(Map<String, String> params, Callback<ServerMsgsBean> callback) {
        // The server-message body uses the account token from AccountHelper.getToken() as its
        // second argument, and its callback is the net Callback type rather than TypedCallback.
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getCommonApi().getServerMsgs(requestBody)).subscribe(new ErrorHandlingObserver<ServerMsgsBean>() {
            @Override
            public void onSuccess(ServerMsgsBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
                // The log line is written after the callback returns, so if the callback throws,
                // the failure is not logged.
                Log.e("TGA", code + "--------->" + errMessage);
            }

        });
    }

    /**
     * Nothing is stored, so cancel has no request to stop.
     */
    @Override
    public void cancel() {

    }

}
