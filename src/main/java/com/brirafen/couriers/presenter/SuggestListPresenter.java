/*
 * Serves a suggestion screen through an IconSuggestApi model. clearSearch loads icons,
 * showSearchResult submits a request for one suggestion id, and setSearchEnabled loads a page of
 * suggestions filtered by status. Each calls showSuggestEmpty on the view before its request,
 * conditionally in setSearchEnabled, and hideSuggest in its callbacks. The callbacks do all view
 * work only while isViewAttached() is true. showSearchResult builds its parameters with
 * buildAuthRequestParams from the view, while the other two use buildStationParams with the
 * context.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.SearchView;
import com.brirafen.couriers.contract.SuggestModel;
import com.brirafen.couriers.contract.SuggestView;
import com.brirafen.couriers.model.IconSuggestApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class SuggestListPresenter extends BasePresenter<SuggestView, SuggestModel>
        implements SearchView<SuggestView> {

    public SuggestListPresenter(Context context) {
        super(context);
    }

    @Override
    public SuggestModel createModel() {
        return new IconSuggestApi(mContext);
    }

    @Override
    public void clearSearch() {
        // The view must be attached here, because showSuggestEmpty is called before any check.
        getView().showSuggestEmpty();
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // The icon request always sends a fixed Type of "6".
        requestParams.put("Type", "6");
        getModel().requestIcons(requestParams, AccountHelper.getToken(), new TypedCallback<List<IconBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideSuggest();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<IconBean> data) {
                if (isViewAttached()) {
                    getView().hideSuggest();
                    getView().showIcons(data);
                }
            }

        });
    }

    @Override
    public void showSearchResult(String keyword, int position) {
        getView().showSuggestEmpty();
        // Parameters come from the view through buildAuthRequestParams instead of the
        // context-based station helper used by the other two methods.
        Map<String, String> requestParams = AccountHelper.buildAuthRequestParams(getView());
        // The keyword is sent as SuggestId. The position is not sent; the callback passes it back
        // unchanged to showSuggestResult.
        requestParams.put("SuggestId", keyword);
        getModel().requestSubmitResult(requestParams, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideSuggest();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (isViewAttached()) {
                    getView().hideSuggest();
                    getView().showSuggestResult(data, position);
                }
            }

        });
    }

    @Override
    public void setSearchEnabled(boolean isEnabled) {
        // isEnabled decides both the showSuggestEmpty call now and the hideSuggest call in the
        // callback, so the two stay paired. With false, only the list or the toast reaches the
        // view.
        if (isEnabled) {
            getView().showSuggestEmpty();
        }
        Map<String, String> requestParams = AccountHelper.buildStationParams(mContext);
        // Page comes from getSuggestCount and Status from getSuggestState, both turned into
        // strings with String.valueOf.
        requestParams.put("Page", String.valueOf(getView().getSuggestCount()));
        requestParams.put("Status", String.valueOf(getView().getSuggestState()));
        getModel().requestSuggestions(requestParams, AccountHelper.getToken(), new TypedCallback<List<SuggestBean>>() {

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    if (isEnabled) {
                        getView().hideSuggest();
                    }
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<SuggestBean> data) {
                if (isViewAttached()) {
                    if (isEnabled) {
                        getView().hideSuggest();
                    }
                    getView().showSuggestions(data);
                }
            }

        });
    }

}
