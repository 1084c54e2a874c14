/*
 * Drives station registration screens: image upload credentials, nearby station lookup, and three
 * station form submissions. Each public method returns early when no view is attached, shows
 * station loading, and calls one RegisterModel request with the account token. Callbacks check
 * again that the view is attached before hiding loading, showing the result or toasting the error.
 * Most submissions pass setStationSaving(true) on both outcomes, while only a failed credential
 * request passes false.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.StationDetailBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.FileView;
import com.brirafen.couriers.contract.RegisterModel;
import com.brirafen.couriers.contract.StationView;
import com.brirafen.couriers.model.StationApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.io.File;
import java.util.List;
import java.util.Map;

public class StationInfoPresenter extends BasePresenter<StationView, RegisterModel> implements FileView<StationView> {
    public StationInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public RegisterModel createModel() {
        return new StationApi(mContext);
    }

    @Override
    public void uploadFile(final File file) {
        if (!isViewAttached()) return;
        // Because the expression starts with two numbers, currentTimeMillis and the random value
        // from 1 to 1000 are added arithmetically before anything else. For example, (int)(0.4567
        // * 1000) + 1 gives 457, which is added to the time. The sum is then combined with the
        // account id and ends in ".jpg".
        final String mFileKey = System.currentTimeMillis() + ((int) (Math.random() * 1000) + 1)
                + MyApplication.getInstance().getUserInfo().getAccountId() + ".jpg";
        Map<String, String> options = AccountHelper.buildStationParams(mContext);
        options.put("FileKey", mFileKey);
        options.put("Type", "5");
        getView().showStationLoading();
        // Only requests upload credentials for the key. On success the view receives the file,
        // credentials and key to perform the upload, and loading is not hidden here.
        getModel().requestRegisterQiniu(options, AccountHelper.getToken(), new TypedCallback<QiniuBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                    // This is the only place that passes false to setStationSaving; the three
                    // submission requests below pass true on success and on failure.
                    getView().setStationSaving(false);
                }
            }

            @Override
            public void onSuccess(QiniuBean qiniuInfo) {
                if (isViewAttached()) {
                    getView().uploadStationImage(file, qiniuInfo, mFileKey);
                }
            }
        });


    }

    @Override
    public void loadNearbyStations() {
        if (!isViewAttached()) return;
        getView().showStationLoading();
        // Sends the query built by the view; on success the returned list goes to
        // showStationDetails.
        getModel().requestStationDetail(getView().buildStationQuery(), AccountHelper.getToken(), new TypedCallback<List<StationDetailBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<StationDetailBean> STATION_DETAIL) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().showStationDetails(STATION_DETAIL);
                }
            }
        });

    }

    @Override
    public void submitWorkOrder() {
        if (!isViewAttached()) return;
        getView().showStationLoading();
        // Sends the view's buildStationParams map through requestBindPhone and passes the result
        // to showStationUpdate.
        getModel().requestBindPhone(getView().buildStationParams(), AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().setStationSaving(true);
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().setStationSaving(true);
                    getView().showStationUpdate(bean);
                }
            }
        });
    }


    @Override
    public void resubmitWorkOrder() {
        if (!isViewAttached()) return;
        getView().showStationLoading();
        // Uses the view's buildStationHeaders map through requestRegisterCode, and the result is
        // shown through showStationResult.
        getModel().requestRegisterCode(getView().buildStationHeaders(), AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().setStationSaving(true);
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().setStationSaving(true);
                    getView().showStationResult(bean);
                }
            }
        });

    }

    @Override
    public void addMessage() {
        if (!isViewAttached()) return;
        getView().showStationLoading();
        // Sends the view's buildStationForm map through requestStationUpdate and hands the
        // returned result to showStationError.
        getModel().requestStationUpdate(getView().buildStationForm(), AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().setStationSaving(true);
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean STATION_EXIST) {
                if (isViewAttached()) {
                    getView().hideStationLoading();
                    getView().setStationSaving(true);
                    getView().showStationError(STATION_EXIST);
                }
            }
        });
    }

}
