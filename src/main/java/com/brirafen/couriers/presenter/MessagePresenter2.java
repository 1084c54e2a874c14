/*
 * Loads a paged list of server messages and a list of icons for the view through the model. Both
 * requests hide the view's icon loading state again in either callback. The message request is
 * sent without the account token; the icon request includes it.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.IconModel;
import com.brirafen.couriers.contract.IconView;
import com.brirafen.couriers.contract.ToggleablePresenter;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class MessagePresenter2 extends BasePresenter<IconView, IconModel> implements ToggleablePresenter<IconView> {

    public MessagePresenter2(Context context) {
        super(context);
    }

    @Override
    public IconModel createModel() {
        return new com.brirafen.couriers.model.IconModel(context);
    }

    @Override
    public void loadServerMessages(boolean showLoading) {

        // Passing false refreshes without showing the loading indicator, but both callbacks still
        // call hideIconLoading.
        if (showLoading) getView().showIconLoading();

        Map<String, String> maps = AccountHelper.buildStationParams(context);
        // Page carries the view's page index and Type carries its page size.
        maps.put("Page", "" + getView().getIconPageIndex());
        maps.put("Type", "" + getView().getIconPageSize());

        getModel().requestServerMessages(maps, new Callback<ServerMsgsBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure the view still gets showServerMsgs, with null, after a toast and
                // after loading is hidden.
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(context, msg);
                    getView().hideIconLoading();
                    getView().showServerMsgs(null);
                }
            }

            @Override
            public void onSuccess(ServerMsgsBean data) {
                if (getView() != null) {
                    getView().hideIconLoading();
                    getView().showServerMsgs(data);
                }
            }
        });
    }

    @Override
    public void loadIcons() {
        getView().showIconLoading();
        Map<String, String> params = AccountHelper.buildStationParams(context);
        // Icons are requested with Type 1, and the same 1 is passed to showIcons along with the
        // result.
        params.put("Type", "" + 1);
        getModel().requestIcons(params, AccountHelper.getToken(), new TypedCallback<List<IconBean>>() {
            @Override
            public void onFailure(int code, String msg) {

                if (isViewAttached()) {
                    getView().hideIconLoading();
                    ToastUtils.showToastIfNotNull(context, msg);
                }

            }

            @Override
            public void onSuccess(List<IconBean> response) {

                if (isViewAttached()) {
                    getView().hideIconLoading();
                    getView().showIcons(1, response);
                }
            }
        });

    }
}
