/*
 * Runs two app version requests for an AppUpdateView through the AppApi model. showListEmpty shows
 * check progress and asks for version information using base parameters with two keys removed.
 * hideListEmpty sends station parameters for a version check. Both callbacks dismiss the update
 * dialog when a view is present. On failure they only log the code and message; on success they
 * pass the result to the view.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.AppUpdateView;
import com.brirafen.couriers.contract.ListView2;
import com.brirafen.couriers.contract.VersionModel;
import com.brirafen.couriers.model.AppApi;
import com.brirafen.couriers.util.AccountHelper;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class VersionPresenter extends BasePresenter<AppUpdateView, VersionModel> implements ListView2<AppUpdateView> {

    public VersionPresenter(Context context) {
        super(context);
    }

    @Override
    public VersionModel createModel() {
        return new AppApi(mContext);
    }

    @Override
    public void showListEmpty() {
        // The view is called here without an attached check, unlike in the callbacks below.
        getView().showCheckProgress();
        Map<String, String> params = AccountHelper.buildBaseParams(mContext);
        // PdaSn and TenantID are dropped from the base map so that this request carries neither;
        // neither version request sends a token.
        params.remove("PdaSn");
        params.remove("TenantID");
        getModel().requestVersion(params, new TypedCallback<VersionBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().dismissUpdateDialog();
                    // Failures are only logged, under the tag "TGA", after the dialog is
                    // dismissed; the user sees no message.
                    Log.e("TGA", code + "-getAppVersion-" + msg);
                }
            }

            @Override
            public void onSuccess(VersionBean versionBean) {
                if (getView() != null) {
                    getView().dismissUpdateDialog();
                    getView().showVersionInfo(versionBean);
                }
            }
        });

    }

    @Override
    public void hideListEmpty() {
        // Unlike showListEmpty, this request shows no progress first, yet both outcomes still call
        // dismissUpdateDialog.
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        getModel().requestVersionCheck(params, new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().dismissUpdateDialog();
                    Log.e("TGA", code + "-getAppVersion-" + msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean responseBooleanBean) {
                if (getView() != null) {
                    getView().dismissUpdateDialog();
                    getView().showUpdateResult(responseBooleanBean);
                }
            }
        });
    }
}
