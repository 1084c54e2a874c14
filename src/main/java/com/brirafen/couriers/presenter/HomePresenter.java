/*
 * Loads the home screen's data (advertisements, coupons, a courier report, a verification result
 * and announcements) and marks an announcement through a direct HTTP post. Each loader starts from
 * AccountHelper's station params, adds its own fields and calls the model with the account token.
 * Results reach the view only while it is attached. The calls share no state in this class, so
 * they can run in any order. Apart from advertisements, failures are only logged and leave the
 * view unchanged.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.contract.AnnouncementModel;
import com.brirafen.couriers.contract.CourierReportView;
import com.brirafen.couriers.contract.PresenterBase;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<CourierReportView, AnnouncementModel> implements PresenterBase<CourierReportView> {

    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    public void onStartAction() {
        Map<String, String> maps = AccountHelper.buildStationParams(context);
        // Of all the loaders, only the advertisement one reports its failure to the view, through
        // showReportError.
        maps.put("AdverSite", "101");

        getModel().requestAdvertisements(maps, AccountHelper.getToken(), new TypedCallback<List<AdvertisementBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) getView().showReportError(msg);
            }

            @Override
            public void onSuccess(List<AdvertisementBean> data) {
                if (isViewAttached()) getView().showAdvertisements(data);
            }
        });

    }

    @Override
    public void onInputChanged(String announcementId) {
        // A null id returns before any request; an empty string is still sent.
        if (announcementId == null) return;

        Map<String, String> maps = AccountHelper.buildStationParams(context);
        maps.put("AnnouncementId", "" + announcementId);

        // This call bypasses the model. TgaLogger.buildBody packs the params with the token into a
        // request body, which is posted through the common API.
        okhttp3.RequestBody body = TgaLogger.buildBody(maps, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getCommonApi().postBody(body))
                .subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean response) {
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Log.e("TGA", errorCode + "-updateSystemStatus-" + msg);
                    }
                });

    }

    @Override
    public AnnouncementModel createModel() {
        return new com.brirafen.couriers.model.AnnouncementModel(context);
    }

    @Override
    public void onSubmitAction() {
        Map<String, String> maps = AccountHelper.buildStationParams(context);
        // Coupons are requested with the station params alone.
        getModel().requestCoupons(maps, AccountHelper.getToken(), new TypedCallback<List<MyCoupon>>() {
            @Override
            public void onFailure(int code, String msg) {
                android.util.Log.e("TGA", "getRegisterCoupon------------>" + msg);
            }

            @Override
            public void onSuccess(List<MyCoupon> data) {
                if (isViewAttached()) getView().showCoupons(data);
            }
        });

    }

    @Override
    public void onLoadAction() {
        Map<String, String> maps = AccountHelper.buildStationParams(context);
        // EndTime is the current time, and StartTime is derived from the current time through
        // DateUtils.minusTenDays. The two currentDateTime calls are separate reads.
        maps.put("EndTime", DateUtils.currentDateTime());
        maps.put("StartTime", DateUtils.minusTenDays(DateUtils.currentDateTime()));
        getModel().requestCourierReport(maps, AccountHelper.getToken(), new TypedCallback<CourierReportBean>() {
            @Override
            public void onFailure(int code, String msg) {
                android.util.Log.e("TGA", "getHeadData------------>" + msg);
            }

            @Override
            public void onSuccess(CourierReportBean data) {
                if (isViewAttached()) getView().showCourierReport(data);
            }
        });

    }

    @Override
    public void onRefreshAction() {
        Map<String, String> maps = AccountHelper.buildStationParams(context);
        // Both values come from the cached user info. The "" + prefix turns each into text, giving
        // "null" if a value is a null object.
        maps.put("AccountType", "" + MyApplication.getInstance().getUserInfo().getAccountType());
        maps.put("BelongCompanyId", "" + MyApplication.getInstance().getUserInfo().getBelongCompanyId());

        getModel().requestVerification(maps, AccountHelper.getToken(), new TypedCallback<VerificationBean>() {
            @Override
            public void onFailure(int code, String msg) {
                android.util.Log.e("TGA", "getBalanceState------------>" + msg);
            }

            @Override
            public void onSuccess(VerificationBean data) {
                if (isViewAttached()) getView().showVerificationResult(data);
            }
        });

    }

    @Override
    public void onCancelAction() {
        Map<String, String> maps = AccountHelper.buildStationParams(context);
        // Announcements use the station params alone; a failure leaves the view's list as it was.
        getModel().requestAnnouncements(maps, AccountHelper.getToken(), new TypedCallback<List<AnnouncementBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                android.util.Log.e("TGA", "getAnnouncementList------------>" + msg);
            }

            @Override
            public void onSuccess(List<AnnouncementBean> data) {
                if (isViewAttached()) getView().showAnnouncements(data);
            }
        });

    }
}
