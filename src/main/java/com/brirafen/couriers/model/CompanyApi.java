/*
 * Fetches the company list from the data API and passes the outcome to the caller's callback.
 * TgaLogger.buildBody turns the request map into a body, and applyHttpResponse from
 * BaseNetPresenter unwraps the reply. An ErrorHandlingObserver then forwards either the failure
 * code and message or the list itself.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.contract.CompanyModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CompanyApi extends BaseNetPresenter implements CompanyModel {

    public CompanyApi(Context baseContext) {
        super(baseContext);
    }

    @Override
    public void requestCompanyList(Map<String, String> params, String token, Callback<List<CompanyBean>> callback) {

        // The body carries AccountHelper.getToken(); the token argument is not read in this
        // method.
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        // Nothing is returned or stored, so the callback is the only way the result reaches the
        // caller.
        applyHttpResponse(getDataApi().getCompanyList(body)).subscribe(new ErrorHandlingObserver<List<CompanyBean>>() {
            @Override
            public void onFailure(int httpCode, String message) {
                callback.onFailure(httpCode, message);
            }

            @Override
            public void onSuccess(List<CompanyBean> data) {
                callback.onSuccess(data);
            }
        });
    }


    /**
     * This class holds no subscriptions or other resources, so there is nothing to release.
     */
    @Override
    public void release() {

    }
}
