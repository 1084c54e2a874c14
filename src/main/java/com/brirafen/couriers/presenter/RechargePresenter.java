/*
 * Presenter for a recharge and wallet screen backed by WalletModel. The inherited method names map
 * onto these actions: onStart creates a recharge order, loadData and refreshData fetch WeChat or
 * JD payment parameters for the order number the view supplies, onStop passes the view's WeChat
 * order to the model, checkUpdate queries coupons and logout queries withdrawal info. Each payment
 * request calls showLoading first and clearCoupons in both of its callbacks. Requests carry either
 * auth params built from the view or station params built from the context, together with the
 * stored token.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.bean.JDPayBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.brirafen.couriers.contract.MainPresenter;
import com.brirafen.couriers.contract.PaymentView;
import com.brirafen.couriers.contract.WithdrawModel;
import com.brirafen.couriers.model.WalletModel;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class RechargePresenter extends BasePresenter<PaymentView, WithdrawModel>
        implements MainPresenter<PaymentView> {
    public RechargePresenter(Context context) {
        super(context);
    }

    @Override
    public WithdrawModel createModel() {
        return new WalletModel(mContext);
    }

    /**
     * 创建充值订单
     */
    @Override
    public void onStart() {
        getView().showLoading();
        // Auth params go in first and the view's params are merged over them, so a view key with
        // the same name replaces the auth value.
        Map<String, String> taskMap = AccountHelper.buildAuthRequestParams(getView());
        taskMap.putAll(getView().getRequestParams());
        String token = AccountHelper.getToken();
        getModel().requestWithdrawResult(taskMap, token, new Callback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("TGA", errorCode + "-创建充值订单失败-" + errorMsg);
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(mContext, errorMsg);
                    getView().clearCoupons();
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean output) {
                if (getView() != null) {
                    getView().clearCoupons();
                    // On success the execution message is what the view receives as the payment
                    // URL; a false result flag only triggers clearCoupons, with no message.
                    if (output.isExcuteResult()) {
                        getView().showPayUrl(output.getExcuteMsg());
                    }
                }
            }
        });


    }

    /**
     * 把界面的微信订单交给模型
     */
    @Override
    public void onStop() {
        // The view's WeChat order goes to the model directly, with no network call and no view
        // check.
        getModel().showWxOrder(getView().getWxOrder());
    }


    /**
     * 获取微信充值参数
     */
    @Override
    public void loadData() {
        getView().showLoading();
        Map<String, String> taskMap = AccountHelper.buildAuthRequestParams(getView());
        // loadData and refreshData send the same OrderNo key and differ only in the model request
        // and the result type they handle.
        taskMap.put("OrderNo", getView().getOrderNo());
        String token = AccountHelper.getToken();
        getModel().requestWxOrder(taskMap, token, new Callback<WXOrderBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("TGA", errorCode + "-获取微信充值参数失败-" + errorMsg);
                if (getView() != null) {
                    // This toast puts the code in front of the message; for example code 500 with
                    // message "x" shows "500-x".
                    ToastUtils.showToastIfNotNull(mContext, errorCode + "-" + errorMsg);
                    getView().clearCoupons();
                }
            }

            @Override
            public void onSuccess(WXOrderBean output) {
                if (getView() != null) {
                    getView().clearCoupons();
                    getView().showWxOrderDetail(output);
                    // The success result is turned into JSON only for the log line.
                    Gson gson = new Gson();
                    Log.e("TGA", gson.toJson(output));
                }
            }
        });
    }

    /**
     * 获取京东支付参数
     */
    @Override
    public void refreshData() {
        getView().showLoading();
        Map<String, String> taskMap = AccountHelper.buildAuthRequestParams(getView());
        taskMap.put("OrderNo", getView().getOrderNo());
        String token = AccountHelper.getToken();
        getModel().requestJdPay(taskMap, token, new Callback<JDPayBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // isViewAttached() is used here instead of a null check on getView(); both keep UI
                // calls away from a detached view.
                if (isViewAttached()) {
                    getView().clearCoupons();
                    ToastUtils.showToastIfNotNull(mContext, errorMsg);
                }
            }

            @Override
            public void onSuccess(JDPayBean output) {
                if (isViewAttached()) {
                    getView().clearCoupons();
                    getView().showJdPay(output);
                }
            }

        });
    }

    /**
     * 查询优惠券
     */
    @Override
    public void checkUpdate() {
        // The coupon and withdrawal queries build station params from the context rather than from
        // the view, and neither shows a loading state.
        Map<String, String> taskMap = AccountHelper.buildStationParams(mContext);
        getModel().queryCoupons(taskMap, AccountHelper.getToken(),
                new Callback<List<MyCoupon>>() {

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // The error is shown even if no view is attached.
                        ToastUtils.showToastIfNotNull(mContext, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<MyCoupon> output) {
                        if (getView() != null) {
                            getView().showCoupons(output);
                        }
                    }

                });
    }

    /**
     * 查询提现信息
     */
    @Override
    public void logout() {
        Map<String, String> taskMap = AccountHelper.buildStationParams(mContext);
        // Despite its name, logout only runs the withdrawal-info query and hands the result to the
        // view.
        getModel().requestWithdraw(taskMap, AccountHelper.getToken(), new Callback<WithdrawBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showToastIfNotNull(mContext, errorCode + "-" + errorMsg);
            }

            @Override
            public void onSuccess(WithdrawBean output) {
                if (getView() != null) {
                    getView().showWithdraw(output);
                }
            }

        });
    }
}
