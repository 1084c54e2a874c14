/*
 * Sends five box-operation requests: confirm, grid out, send order, cancel and exit. Each method
 * builds its body with TgaLogger.buildBody from params and AccountHelper.getToken(), read at call
 * time. Unlike the lease models, these methods take no token argument and always use the token
 * stored at that moment. The chosen getDataApi() call is wrapped by applyHttpResponse, and an
 * ErrorHandlingObserver forwards the failure code and message, or the typed bean, to the callback.
 * No subscription is kept, so release cannot cancel requests still in flight.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.contract.BoxOperationModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class OrderActionModel extends BaseNetPresenter implements BoxOperationModel {

    public OrderActionModel(Context context) {
        super(context);
    }

    @Override
    public void requestConfirm(Map<String, String> params, final Callback<ConfirmBean> callback) {
        // The token is looked up on every call, so a token change between two requests takes
        // effect on the next one.
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getDataApi().b0(requestBody))
                .subscribe(new ErrorHandlingObserver<ConfirmBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }

                    @Override
                    public void onSuccess(ConfirmBean confirmBean) {
                        callback.onSuccess(confirmBean);
                    }
                });
    }

    @Override
    public void requestGridOut(Map<String, String> params, final Callback<GridOutBean2> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        // Same shape as requestConfirm; only the endpoint method M and the bean type GridOutBean2
        // differ.
        applyHttpResponse(getDataApi().M(requestBody)).subscribe(new ErrorHandlingObserver<GridOutBean2>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(GridOutBean2 gridOutBean) {
                callback.onSuccess(gridOutBean);
            }
        });
    }

    @Override
    public void requestSendOrder(Map<String, String> params, final Callback<SendOrderBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        // The remaining methods repeat this shape. To add an operation, copy one and change only
        // the getDataApi() call and the bean type.
        applyHttpResponse(getDataApi().n(requestBody)).subscribe(new ErrorHandlingObserver<SendOrderBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(SendOrderBean sendOrderBean) {
                callback.onSuccess(sendOrderBean);
            }
        });
    }

    @Override
    public void requestCancel(Map<String, String> params, final Callback<CancelBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getDataApi().R(requestBody)).subscribe(new ErrorHandlingObserver<CancelBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(CancelBean cancelBean) {
                callback.onSuccess(cancelBean);
            }
        });
    }

    @Override
    public void requestExit(Map<String, String> params, final Callback<ExitBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        // The callback is used only when a result arrives, so a null callback would fail inside
        // the observer, not when this method is called.
        applyHttpResponse(getDataApi().A(requestBody)).subscribe(new ErrorHandlingObserver<ExitBean>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ExitBean exitBean) {
                callback.onSuccess(exitBean);
            }
        });
    }

    /**
     * The observers are not stored, so there is nothing to dispose, and a callback may still fire
     * after release.
     */
    @Override
    public void release() {
    }
}
