/*
 * Sends express-number lookups and order searches, and hands each result to a TypedCallback. Each
 * request takes the auth parameters from AccountHelper.buildAuthRequestParams and adds its own
 * fields. It then encrypts the map with the current user's token through ParamEncryptor and posts
 * it as a JSON body. The two lookup methods share the requesting flag and lastExpressNo. A lookup
 * for the same number is therefore dropped while an earlier one is still in flight. The order
 * search does not use that guard.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.bean.ExpressOrderBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.contract.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Singleton for express-number queries and order search.
 */
public class ExpressApi {

    /**
     * This is volatile so that the double-checked lock in getInstance shows other threads a fully
     * constructed object.
     */
    private static volatile ExpressApi instance;
    // Skips a repeated query for the same number while one is still running.
    private boolean requesting = false;
    /**
     * Holds the number of the latest lookup started by either lookup method. The repeat check
     * compares each new number against it.
     */
    private String lastExpressNo = "";

    private ExpressApi() {
    }

    /**
     * The outer null test avoids taking the lock once the instance exists. The inner test stops
     * two threads that both saw null from each creating an instance.
     */
    public static ExpressApi getInstance() {
        if (instance == null) {
            synchronized (ExpressApi.class) {
                if (instance == null) {
                    instance = new ExpressApi();
                }
            }
        }
        return instance;
    }

    /**
     * Express-number query with the given express company id.
     */
    public void queryExpressByNo(Context context, BaseView owner,
                                 String expressNo, String deviceSn, int expressId,
                                 TypedCallback<ExpressAndPhoneBean> callback) {
        // For example, while "A" is in flight a second call for "A" returns here and its callback
        // never runs. A call for "B" passes and replaces lastExpressNo. Once the observer clears
        // requesting, "A" can be queried again.
        if (requesting && expressNo.equals(lastExpressNo)) {
            return;
        }
        // This check runs before the guard fields change, so a call with a null callback leaves
        // the guard state as it was.
        if (callback == null) {
            return;
        }
        // Both fields are set before the request is sent, so a call made in the meantime sees this
        // lookup as running.
        lastExpressNo = expressNo;
        requesting = true;

        // Parameters are encrypted with the logged-in user's token. Without a user, the method
        // returns without calling the callback.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        Map<String, String> requestMap = AccountHelper.buildAuthRequestParams(owner);
        requestMap.put("ExpressNo", expressNo);
        requestMap.put("DeviceSn", deviceSn);
        // The id is sent as decimal text; for example, 12 becomes "12".
        requestMap.put("ExpressId", expressId + "");
        // This runs after every field has been put in the map, so it works on the complete map
        // before the map is serialized to JSON.
        ParamEncryptor.encrypt(requestMap, userInfo.getToken());
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(requestMap));

        // The lookup goes through the long-timeout API. unwrapResponse hands on only the
        // ExpressAndPhoneBean payload.
        HttpApiHelper.Companion.unwrapResponse(
                HttpApiHelper.Companion.getInstance().getLongTimeoutApi().queryExpressAndPhone(requestBody)
        ).subscribe(new ErrorHandlingObserver<ExpressAndPhoneBean>() {
            @Override
            public void onFailure(int code, String message) {
                // The flag is cleared before the callback runs, so the callback may start another
                // lookup for the same number.
                requesting = false;
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ExpressAndPhoneBean data) {
                // The flag is cleared on success too, so the guard only covers the time the
                // request is in flight.
                requesting = false;
                callback.onSuccess(data);
            }
        });
    }


    /**
     * 当前快递公司查询.
     */
    public void queryExpressByNoForCurrentExpress(Context context, BaseView owner,
                                 String expressNo, String deviceSn,
                                 TypedCallback<ExpressAndPhoneBean> callback) {
        // This method shares its guard fields with queryExpressByNo. A lookup here and one there
        // for the same number block each other.
        if (requesting && expressNo.equals(lastExpressNo)) {
            return;
        }
        if (callback == null) {
            return;
        }
        lastExpressNo = expressNo;
        requesting = true;

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        Map<String, String> requestMap = AccountHelper.buildAuthRequestParams(owner);
        requestMap.put("ExpressNo", expressNo);
        requestMap.put("DeviceSn", deviceSn);
        // ExpressId comes from the logged-in user's profile rather than from an argument.
        requestMap.put("ExpressId", MyApplication.getInstance().getUserInfo().getExpressId() + "");
        ParamEncryptor.encrypt(requestMap, userInfo.getToken());
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(requestMap));

        HttpApiHelper.Companion.unwrapResponse(
                HttpApiHelper.Companion.getInstance().getLongTimeoutApi().queryExpressAndPhone(requestBody)
        ).subscribe(new ErrorHandlingObserver<ExpressAndPhoneBean>() {
            @Override
            public void onFailure(int code, String message) {
                requesting = false;
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(ExpressAndPhoneBean data) {
                requesting = false;
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Order search by keyword and page.
     */
    public void searchExpressOrders(Context context, BaseView owner,
                                    String keyword, int page,
                                    TypedCallback<List<ExpressOrderBean>> callback) {
        // There is no repeat guard here, so every call with a logged-in user sends a request and
        // gets its own callback.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        Map<String, String> requestMap = AccountHelper.buildAuthRequestParams(owner);
        requestMap.put("Keyword", keyword);
        // The page number is sent as decimal text, e.g. 2 becomes "2".
        requestMap.put("Page", page + "");
        ParamEncryptor.encrypt(requestMap, userInfo.getToken());
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(requestMap));

        // The search goes through the data API rather than the long-timeout API used by the
        // lookups.
        HttpApiHelper.Companion.unwrapResponse(
                HttpApiHelper.Companion.getInstance().getDataApi().findExpressOrders(requestBody)
        ).subscribe(new ErrorHandlingObserver<List<ExpressOrderBean>>() {
            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(List<ExpressOrderBean> data) {
                callback.onSuccess(data);
            }
        });
    }
}
