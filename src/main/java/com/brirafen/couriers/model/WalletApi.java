/*
 * Requests wallet figures: a total count from the common API and trade information from the data
 * API. Each result is passed to a TypedCallback through an observer. requestTotalCount builds its
 * body from the map and extend, while requestTradeInfo passes the current token from AccountHelper
 * as the second argument to buildBody.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.WalletModel2;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class WalletApi extends BaseNetPresenter implements WalletModel2 {

    public WalletApi(Context context) {
        super(context);
    }

    @Override
    public void requestTotalCount(Map<String, String> commonMap, String extend, final TypedCallback<TotalCountBean> callback) {
        RequestBody body = TgaLogger.buildBody(commonMap, extend);
        // The observer passes the TotalCountBean, or the failure code and message, straight to the
        // callback.
        applyHttpResponse(getCommonApi().getTotalCount(body)).subscribe(new ErrorHandlingObserver<TotalCountBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(TotalCountBean totalCountBean) {
                callback.onSuccess(totalCountBean);
            }
        });
    }

    @Override
    public void requestTradeInfo(Map<String, String> map, String extend, final TypedCallback<WalletTradeInfoBean> callback) {
        // The second buildBody argument here is AccountHelper.getToken(), read when the call is
        // made, instead of the extend parameter. So the token at request time, not extend, shapes
        // this body.
        RequestBody body = TgaLogger.buildBody(map, AccountHelper.getToken());
        applyHttpResponse(getDataApi().getWalletTradeInfo(body)).subscribe(new ErrorHandlingObserver<WalletTradeInfoBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(WalletTradeInfoBean response) {
                callback.onSuccess(response);
            }
        });
    }


    /**
     * Nothing is stored, so detaching has nothing to do.
     */
    @Override
    public void detach() {
    }
}
