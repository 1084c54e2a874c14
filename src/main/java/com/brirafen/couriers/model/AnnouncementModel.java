/*
 * Fetches announcements, a courier report, a verification result, advertisements and coupons, and
 * passes each outcome to a caller-supplied TypedCallback. Every request method follows the same
 * path: TgaLogger.buildBody turns the parameter map and a second string into an okhttp
 * RequestBody, the matching call on the inherited data or common API goes through
 * applyHttpResponse, and an anonymous ErrorHandlingObserver forwards onSuccess or onFailure
 * unchanged. No state is kept between calls, so the methods can be called in any order and more
 * than once.
 */
package com.brirafen.couriers.model;

import android.content.Context;

import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.net.BaseNetPresenter;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implements the contract interface with the same simple name, so that interface has to be written
 * with its full package name here.
 */
public class AnnouncementModel extends BaseNetPresenter implements com.brirafen.couriers.contract.AnnouncementModel {

    public AnnouncementModel(Context context) {
        super(context);
    }

    @Override
    public void requestAnnouncements(Map<String, String> params, String deviceNo, final TypedCallback<List<AnnouncementBean>> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // Neither branch checks callback for null, so callers must always pass one; the result
        // list, or the error code and message, reach it unchanged.
        applyHttpResponse(getDataApi().getAnnouncements(requestBody)).subscribe(new ErrorHandlingObserver<List<AnnouncementBean>>() {
            @Override
            public void onSuccess(List<AnnouncementBean> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });

    }


    @Override
    public void requestCourierReport(Map<String, String> params, String deviceNo, final TypedCallback<CourierReportBean> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // The courier report comes from getDataApi, as announcements do, while verification,
        // advertisements and coupons use getCommonApi; moving an endpoint between the two API sets
        // means changing the matching line here.
        applyHttpResponse(getDataApi().getCourierReport(requestBody)).subscribe(new ErrorHandlingObserver<CourierReportBean>() {
            @Override
            public void onSuccess(CourierReportBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });

    }


    @Override
    public void requestVerification(Map<String, String> params, String deviceNo, final TypedCallback<VerificationBean> callback){
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // Verification reuses the same body-building step but targets the common API's verify
        // call.
        applyHttpResponse(getCommonApi().verify(requestBody)).subscribe(new ErrorHandlingObserver<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }

    @Override
    public void requestAdvertisements(Map<String, String> params, String deviceNo, final TypedCallback<List<AdvertisementBean>> callback) {
        // The second argument to buildBody here is the account token from
        // AccountHelper.getToken(), not the deviceNo passed in, unlike the other request methods
        // in this class.
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        applyHttpResponse(getCommonApi().getAdvertisements(requestBody)).subscribe(new ErrorHandlingObserver<List<AdvertisementBean>>() {
            @Override
            public void onSuccess(List<AdvertisementBean> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    @Override
    public void requestCoupons(Map<String, String> params, String deviceNo, final TypedCallback<List<MyCoupon>> callback) {
        RequestBody requestBody = TgaLogger.buildBody(params, deviceNo);
        // Coupons follow the same pattern on the common API.
        applyHttpResponse(getCommonApi().getCoupons(requestBody)).subscribe(new ErrorHandlingObserver<List<MyCoupon>>() {
            @Override
            public void onSuccess(List<MyCoupon> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String errMessage) {
                callback.onFailure(code, errMessage);
            }
        });
    }

    /**
     * No observers are stored, so cancel has nothing to dispose and cannot stop a request this
     * model has already started.
     */
    @Override
    public void cancel() {
    }
}
