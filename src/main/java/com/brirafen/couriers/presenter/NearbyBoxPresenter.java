/*
 * Loads one page of smart boxes for the view. It shows a loading state and sends station
 * parameters plus three values read from the view, along with the session token. On reply it
 * either toasts the error or hands the list to the view, and it hides the loading state in both
 * cases.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.contract.BoxAmountView;
import com.brirafen.couriers.contract.RetryView;
import com.brirafen.couriers.contract.SmartBoxListModel;
import com.brirafen.couriers.model.SmartBoxFetchModel;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class NearbyBoxPresenter extends BasePresenter<BoxAmountView, SmartBoxListModel> implements RetryView<BoxAmountView> {

    public NearbyBoxPresenter(Context context) {
        super(context);
    }

    @Override
    public SmartBoxListModel createModel() {
        return new SmartBoxFetchModel(mContext);
    }

    @Override
    public void loadSmartBoxes() {
        if (getView() == null) return;
        getView().showBoxLoading();
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        // Longitude, Latitude and Page are filled from the view's getTotalAmount, getBalanceAmount
        // and getItemCount values, each turned into a string by concatenation.
        params.put("Longitude", getView().getTotalAmount()+"");
        params.put("Latitude", getView().getBalanceAmount()+"");
        params.put("Page", getView().getItemCount()+"");
        getModel().requestSmartBoxList(params, AccountHelper.getToken(), new Callback<List<SmartBox>>() {
            @Override
            public void onFailure(int code, String error) {
                // Once the view has detached, the callbacks return without touching it, so neither
                // the toast nor the hide happens.
                if (!isViewAttached()) return;
                ToastUtils.showToastIfNotNull(mContext, error);
                getView().hideBoxLoading();
            }

            @Override
            public void onSuccess(List<SmartBox> data) {
                if (!isViewAttached()) return;
                // The list is shown before the loading state is hidden, so the view never shows a
                // stale list with no loading state.
                getView().showBoxes(data);
                getView().hideBoxLoading();
            }
        });

    }
}
