/*
 * Fetches a list of SmartBox entries for a callback. TgaLogger.buildBody combines params and
 * token, Y is wrapped by applyHttpResponse, and the observer forwards either the list or the
 * failure code and message unchanged.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.contract.SmartBoxListModel;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SmartBoxFetchModel extends BaseNetPresenter implements SmartBoxListModel {
    public SmartBoxFetchModel(Context context) {
        super(context);
    }

    @Override
    public void requestSmartBoxList(Map<String, String> params, String token, final Callback<List<SmartBox>> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, token);
        // The observer is typed to List<SmartBox>, so the callback gets the list itself rather
        // than a response wrapper.
        applyHttpResponse(getDataApi().Y(requestBody)).subscribe(new ErrorHandlingObserver<List<SmartBox>>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code,message);
            }

            @Override
            public void onSuccess(List<SmartBox> smartBoxes) {
                callback.onSuccess(smartBoxes);
            }
        });
    }

    /**
     * No observer is kept, so release has nothing to dispose.
     */
    @Override
    public void release() {

    }
}
