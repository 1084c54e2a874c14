/*
 * Loads wallet data for one view through a WalletApi2 model: icons for a given type (showPage), a
 * page of trade history (setPageLoading) and a money summary (resetPage). Every request starts
 * from the station parameters and is sent with the account token. The history and money requests
 * read StartTime, EndTime and Type from the same three view getters, and history also adds Page.
 * showWalletLoading is called before each request unless setPageLoading gets false, and every
 * callback still calls hideWalletLoading while the view is attached.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.contract.PageView;
import com.brirafen.couriers.contract.WalletModel;
import com.brirafen.couriers.contract.WalletView;
import com.brirafen.couriers.model.WalletApi2;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class WalletTradePresenter extends BasePresenter<WalletView, WalletModel> implements PageView<WalletView> {

    public WalletTradePresenter(Context context) {
        super(context);
    }

    /**
     * type is final so the callback can pass the same value to showWalletIcons and tell the view
     * which type the icons belong to.
     */
    @Override
    public void showPage(final int type) {
        getView().showWalletLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The type number is sent as the Type key through String.valueOf.
        requestParams.put("Type", String.valueOf(type));
        getModel().requestWalletIcons(requestParams, AccountHelper.getToken(), new TypedCallback<List<IconBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideWalletLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<IconBean> data) {
                if (isViewAttached()) {
                    getView().hideWalletLoading();
                    getView().showWalletIcons(type, data);
                    Log.e("TGA", new Gson().toJson(data));
                }
            }

        });
    }

    @Override
    public WalletModel createModel() {
        return new WalletApi2(mContext);
    }

    @Override
    public void setPageLoading(boolean isShowLoad) {
        // When isShowLoad is false, no indicator is shown before the request, but the callbacks
        // below still call hideWalletLoading.
        if (isShowLoad) {
            getView().showWalletLoading();
        }
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The keys are filled from these view getters: Page from getWalletType, StartTime from
        // getWalletAccount, EndTime from getWalletTitle and Type from getWalletPage.
        requestParams.put("Page", getView().getWalletType());
        requestParams.put("StartTime", getView().getWalletAccount());
        requestParams.put("EndTime", getView().getWalletTitle());
        requestParams.put("Type", getView().getWalletPage());
        getModel().requestWalletHistory(requestParams, AccountHelper.getToken(), new TypedCallback<List<WalletTradeHistoryBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideWalletLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<WalletTradeHistoryBean> data) {
                if (isViewAttached()) {
                    getView().hideWalletLoading();
                    // The history list is handed to the view after loading is hidden.
                    getView().showWalletHistory(data);
                    Log.e("TGA", new Gson().toJson(data));
                }
            }

        });
    }

    @Override
    public void resetPage() {
        getView().showWalletLoading();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // This request uses the same three keys and getters as setPageLoading, but sends no Page
        // value.
        requestParams.put("StartTime", getView().getWalletAccount());
        requestParams.put("EndTime", getView().getWalletTitle());
        requestParams.put("Type", getView().getWalletPage());
        getModel().requestWalletMoney(requestParams, AccountHelper.getToken(), new TypedCallback<WalletTradeMoneyBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideWalletLoading();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(WalletTradeMoneyBean data) {
                if (isViewAttached()) {
                    getView().hideWalletLoading();
                    // The single WalletTradeMoneyBean summary goes to showWalletMoney.
                    getView().showWalletMoney(data);
                }
            }

        });
    }

}
