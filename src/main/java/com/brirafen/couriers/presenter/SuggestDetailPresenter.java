/*
 * Both requests send the station parameters plus the view's getSuggestContent value under
 * SuggestId, using the account token, through a SuggestApi model. markAnswersRead shows no
 * indicator and reports only failures. loadMessages can show loading first, and when it does, its
 * callback calls clearInput on the view before the toast or the list.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.SettingsPresenter;
import com.brirafen.couriers.contract.SuggestListModel;
import com.brirafen.couriers.contract.SuggestView2;
import com.brirafen.couriers.model.SuggestApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * Presenter for a suggestion's detail: marking its answers read and listing its messages, both
 * keyed by "SuggestId" from the view's content.
 */
public class SuggestDetailPresenter extends BasePresenter<SuggestView2, SuggestListModel>
        implements SettingsPresenter<SuggestView2> {

    public SuggestDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public SuggestListModel createModel() {
        return new SuggestApi(mContext);
    }

    @Override
    public void markAnswersRead() {
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The SuggestId sent is whatever getSuggestContent returns.
        requestParams.put("SuggestId", getView().getSuggestContent());
        getModel().requestSuggestSubmit(requestParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            // A successful reply is ignored and the view is not updated.
            @Override
            public void onSuccess(ResponseBooleanBean data) {
            }

        });
    }

    @Override
    public void loadMessages(boolean showLoading) {
        // The same flag, captured by the callback, decides whether clearInput runs when the reply
        // arrives. A call with false leaves the view untouched apart from the list or the toast.
        if (showLoading) {
            getView().showLoading();
        }
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        requestParams.put("SuggestId", getView().getSuggestContent());
        getModel().requestSuggestList(requestParams, AccountHelper.getToken(), new TypedCallback<List<SuggestBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    if (showLoading) {
                        getView().clearInput();
                    }
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<SuggestBean> data) {
                if (isViewAttached()) {
                    if (showLoading) {
                        getView().clearInput();
                    }
                    getView().showSuggestions(data);
                }
            }

        });
    }

}
