/*
 * Queries SmartBox entries through the s call and forwards the resulting list, or the failure code
 * and message, to a callback. The body comes from params and token via TgaLogger.buildBody, and
 * the call is wrapped by applyHttpResponse. This observer declares onSuccess before onFailure,
 * which has no effect on which one runs.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.contract.SmartBoxModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SmartBoxQueryModel extends BaseNetPresenter implements SmartBoxModel {
    public SmartBoxQueryModel(Context context) {
        super(context);
    }

    @Override
    public void requestSmartBoxes(Map<String, String> params, String token, final Callback<List<SmartBox>> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        applyHttpResponse(getDataApi().s(requestBody)).subscribe(new ErrorHandlingObserver<List<SmartBox>>() {

            @Override
            public void onSuccess(List<SmartBox> smartBoxes) {
                callback.onSuccess(smartBoxes);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code,msg);
            }
        });
    }

    /**
     * The observer is not kept, so there is nothing to dispose here.
     */
    @Override
    public void release() {

    }

}
