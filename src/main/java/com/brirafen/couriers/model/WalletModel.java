/*
 * Handles wallet requests: creating a payment order, listing coupons, fetching pay information,
 * requesting a withdrawal and checking its result, each reported through the net Callback type.
 * Every request builds a body with TgaLogger.buildBody and calls the data or common API through
 * applyHttpResponse. showWxOrder is the one non-network method: it hands an order bean to
 * WxPayLauncher, so the usual order is requestWxOrder, then showWxOrder with its result.
 */
package com.brirafen.couriers.model;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.bean.JDPayBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.contract.WithdrawModel;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.wxapi.WxPayLauncher;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class WalletModel extends BaseNetPresenter implements WithdrawModel {

    public WalletModel(Context context) {
        super(context);
    }

    @Override
    public void requestWxOrder(Map<String, String> params, String deviceNo, final Callback<WXOrderBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, deviceNo);
        // Order creation uses the common API with deviceNo in the body.
        applyHttpResponse(getCommonApi().createWxOrder(body)).subscribe(new ErrorHandlingObserver<WXOrderBean>() {
            @Override
            public void onSuccess(WXOrderBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    @Override
    public void queryCoupons(Map<String, String> params, String deviceNo, final Callback<List<MyCoupon>> callback) {
        // Coupons use the account token from AccountHelper.getToken() as the second buildBody
        // argument and go through the data API.
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getDataApi().listCoupons(requestBody)).subscribe(new ErrorHandlingObserver<List<MyCoupon>>() {
            @Override
            public void onSuccess(List<MyCoupon> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
                // The log text matches the one in requestWithdraw, so those log lines differ only
                // in code and message.
                Log.e("TGA", code + "-getCourierGetMoney-" + errMessage);
            }
        });
    }

    @Override
    public void requestJdPay(Map<String, String> params, String deviceNo, final Callback<JDPayBean> callback) {
        RequestBody body = TgaLogger.buildBody(params, deviceNo);
        // The pay-information request goes through the data API, with deviceNo in the body.
        applyHttpResponse(getDataApi().getJdPayInfo(body)).subscribe(new ErrorHandlingObserver<JDPayBean>() {
            @Override
            public void onSuccess(JDPayBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });

    }

    @Override
    public void showWxOrder(WXOrderBean orderBean) {
        // Starts the pay flow from an order bean, normally the one returned by requestWxOrder;
        // nothing here checks orderBean for null.
        WxPayLauncher wxPayLauncher = new WxPayLauncher(orderBean);
        wxPayLauncher.pay();
    }

    @Override
    public void requestWithdraw(Map<String, String> params, String deviceNo, final Callback<WithdrawBean> callback) {
        // Withdrawal also signs with AccountHelper.getToken() rather than deviceNo.
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getDataApi().withdraw(requestBody)).subscribe(new ErrorHandlingObserver<WithdrawBean>() {
            @Override
            public void onSuccess(WithdrawBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
                // Logged after the callback runs, so if the callback throws, the failure is not
                // logged.
                Log.e("TGA", code + "-getCourierGetMoney-" + errMessage);
            }
        });
    }

    @Override
    public void requestWithdrawResult(Map<String, String> params, String deviceNo, final Callback<ResponseBooleanBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // The withdrawal result is read from the common API with deviceNo in the body.
        applyHttpResponse(getCommonApi().getWithdrawResult(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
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

    /**
     * No observers are kept, so cancel cannot stop wallet requests already started.
     */
    @Override
    public void cancel() {
    }
}
