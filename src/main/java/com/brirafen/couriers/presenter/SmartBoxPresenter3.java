/*
 * Searches smart boxes by a key from the view. It calls showBoxEmpty, then sends station
 * parameters with the key, two coordinates and a page number, plus the session token. On reply it
 * toasts the error or passes the list to showSmartBoxes, and calls hideBoxList afterwards in both
 * cases.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.contract.ProgressView;
import com.brirafen.couriers.contract.SmartBoxModel;
import com.brirafen.couriers.contract.SmartBoxView;
import com.brirafen.couriers.model.SmartBoxQueryModel;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class SmartBoxPresenter3 extends BasePresenter<SmartBoxView, SmartBoxModel> implements ProgressView<SmartBoxView> {
    public SmartBoxPresenter3(Context context) {
        super(context);
    }

    @Override
    public SmartBoxModel createModel() {
        return new SmartBoxQueryModel(mContext);
    }

    @Override
    public void searchSmartBoxes() {
        // Nothing is requested when no view is attached; the callbacks repeat this check because
        // the view may detach while the request is pending.
        if (getView() == null) return;
        getView().showBoxEmpty();
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        params.put("SearchKey", getView().getBoxName());
        // Longitude and Latitude are read from the view's getTotalPrice and getBalance values, and
        // Page from getBoxCount, each turned into a string.
        params.put("Longitude", String.valueOf(getView().getTotalPrice()));
        params.put("Latitude", String.valueOf(getView().getBalance()));
        params.put("Page", getView().getBoxCount() + "");
        getModel().requestSmartBoxes(params, AccountHelper.getToken(), new Callback<List<SmartBox>>() {
            @Override
            public void onFailure(int code, String error) {
                if (getView() == null) return;
                ToastUtils.showToastIfNotNull(mContext, error);
                getView().hideBoxList();
            }

            @Override
            public void onSuccess(List<SmartBox> data) {
                if (getView() == null) return;
                getView().showSmartBoxes(data);

                // hideBoxList runs after the list is handed over on success and after the toast on
                // failure, so both outcomes end in the same view state.
                getView().hideBoxList();
            }
        });
    }
}
