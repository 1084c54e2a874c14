/*
 * Runs a two-step device verification for a login view. startScan requests verification data using
 * the view's login parameters and the account token; stopScan confirms a device by sending station
 * parameters plus the view's code as DeviceSn. Each shows loading first and hides the dialog in
 * both callbacks, but only while the view is still attached.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.LoginView;
import com.brirafen.couriers.contract.ScanView;
import com.brirafen.couriers.contract.VerificationModel;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.model.VerifyCodeApiImpl;
import com.brirafen.couriers.util.AccountHelper;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class DeviceVerifyPresenter extends BasePresenter<LoginView, VerificationModel> implements ScanView<LoginView> {

    public DeviceVerifyPresenter(Context context) {
        super(context);
    }

    @Override
    public VerificationModel createModel() {
        return new VerifyCodeApiImpl(mContext);
    }

    @Override
    public void startScan() {
        getView().showLoading();
        // The view is cast to LoginView to read its login parameters; a failure hands
        // showVerification null, so the view must treat null as a failed lookup.
        getModel().requestVerification(((LoginView) getView()).getLoginParams(), AccountHelper.getToken(), new TypedCallback<VerificationBean>() {
            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (isViewAttached()){
                    getView().hideDialog();
                    getView().showVerification(null);
                }
            }

            @Override
            public void onSuccess(VerificationBean data) {
                if (isViewAttached()){
                    getView().hideDialog();
                    getView().showVerification(data);
                }
            }
        });
    }

    @Override
    public void stopScan() {
        getView().showLoading();
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        // The map from buildStationParams is extended in place with the DeviceSn key before it is
        // sent.
        params.put("DeviceSn", getView().getCode());
        getModel().requestConfirm(params, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (isViewAttached()){
                    getView().hideDialog();
                    // A failure becomes a false ResponseBooleanBean carrying errorDesc, so the
                    // view handles both outcomes through showVerifyResult alone.
                    getView().showVerifyResult(new ResponseBooleanBean(false, errorDesc));
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()){
                    getView().hideDialog();
                    getView().showVerifyResult(data);
                }
            }
        });
    }
}
