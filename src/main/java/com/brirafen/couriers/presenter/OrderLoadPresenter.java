/*
 * Checks an order number and a device number, then queries express and phone information through
 * the shared ExpressInfoRequester and shows it on the view. loadFinished is cleared at the start
 * of each call and set when either callback arrives, and isReadyToSubmit returns it, so submitting
 * waits until the latest query has answered, whether it succeeded or failed. An empty number stops
 * the call with a toast before any request is made.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.BaseModel;
import com.brirafen.couriers.contract.CheckView;
import com.brirafen.couriers.contract.ExpressPhoneView;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.model.ExpressInfoRequester;
import com.brirafen.couriers.model.NoopApiImpl;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

public class OrderLoadPresenter extends BasePresenter<ExpressPhoneView, BaseModel> implements CheckView<ExpressPhoneView> {

    private boolean hasLoaded;
    private boolean loadFinished = false;

    public OrderLoadPresenter(Context context) {
        super(context);
    }

    @Override
    public BaseModel createModel() {
        return new NoopApiImpl(mContext);
    }

    @Override
    public void showCheckResult(int checkType, String orderNo, String deviceNo) {
        // Cleared before validation, so a rejected number also leaves isReadyToSubmit false.
        loadFinished = false;

        if (StringUtils.isEmpty(orderNo)) {
            ToastUtils.showSingleToast(mContext, "单号不能为空");
            return;
        }

        if (StringUtils.isEmpty(deviceNo)) {
            ToastUtils.showSingleToast(mContext, "设备号不能为空");
            return;
        }

        if (isViewAttached()) {
            getView().showLoadingMessage("加载中...");
            // Sends an empty string as the number argument; the view is passed along with the
            // context.
            ExpressInfoRequester.getInstance()
                    .queryExpressInfo(mContext, getView(), deviceNo, orderNo, "", new TypedCallback<ExpressAndPhoneBean>() {

                        @Override
                        public void onFailure(int errorCode, String errorDesc) {
                            // Set before the null check, so readiness is recorded even if the view
                            // has gone.
                            loadFinished = true;
                            if (getView() != null) {
                                getView().hideLoadingMessage();
                                getView().showExpressState(false, errorDesc);
                            }
                        }

                        @Override
                        public void onSuccess(ExpressAndPhoneBean data) {
                            loadFinished = true;
                            if (getView() != null) {
                                getView().hideLoadingMessage();
                                hasLoaded = false;
                                getView().showExpressPhone(data);
                            }
                        }
                    });
        }
    }


    @Override
    public boolean isReadyToSubmit() {
        // Stays false until a query has answered after the latest showCheckResult.
        return loadFinished;
    }

}
