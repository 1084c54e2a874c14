/*
 * Fetches wallet icons, trade history and trade money from the common API, and passes each result
 * to a TypedCallback. Every method builds its body with TgaLogger.buildBody, applyHttpResponse
 * unwraps the reply, and an ErrorHandlingObserver forwards the data or the failure code and
 * message. The icon and money requests use the token argument. The history request uses
 * AccountHelper.getToken() instead. No state is shared between the three requests.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.contract.WalletModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class WalletApi2 extends BaseNetPresenter implements WalletModel {

    public WalletApi2(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void requestWalletIcons(Map<String, String> params, String token,
                                   TypedCallback<List<IconBean>> callback) {
        // The token argument is placed in the body as given.
        RequestBody body = TgaLogger.buildBody(params, token);
        // This calls the same getIcons endpoint that IconSuggestApi uses, and the list comes back
        // unchanged.
        applyHttpResponse(getCommonApi().getIcons(body)).subscribe(new ErrorHandlingObserver<List<IconBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<IconBean> data) {
                callback.onSuccess(data);
            }
        });
    }

    @Override
    public void requestWalletHistory(Map<String, String> params, String token,
                                     TypedCallback<List<WalletTradeHistoryBean>> callback) {
        // The history body uses AccountHelper.getToken(), so the token argument has no effect on
        // this request.
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        // The history list is forwarded as received; paging or filtering depends only on what the
        // params map carries.
        applyHttpResponse(getCommonApi().getWalletTradeHistory(body)).subscribe(
                new ErrorHandlingObserver<List<WalletTradeHistoryBean>>() {
                    @Override
                    public void onFailure(int httpCode, String message) {
                        callback.onFailure(httpCode, message);
                    }

                    @Override
                    public void onSuccess(List<WalletTradeHistoryBean> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    @Override
    public void requestWalletMoney(Map<String, String> params, String token,
                                   TypedCallback<WalletTradeMoneyBean> callback) {
        // The token argument is used here, as in the icon request.
        RequestBody body = TgaLogger.buildBody(params, token);
        // The money result is a single bean rather than a list.
        applyHttpResponse(getCommonApi().getWalletTradeMoney(body)).subscribe(
                new ErrorHandlingObserver<WalletTradeMoneyBean>() {
                    @Override
                    public void onFailure(int httpCode, String message) {
                        callback.onFailure(httpCode, message);
                    }

                    @Override
                    public void onSuccess(WalletTradeMoneyBean data) {
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * The class holds nothing that needs freeing.
     */
    @Override
    public void release() {
    }
}
