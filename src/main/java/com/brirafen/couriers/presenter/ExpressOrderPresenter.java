/*
 * Drives an order search screen: text typed by the user is sent as an express-order search, and
 * clearing the text loads the list of express companies instead. The search goes through the
 * ExpressApi singleton, while the company list goes through the model that createModel builds.
 * Both requests are wrapped between showExpressLoading and hideExpressLoading on the view. Each
 * callback checks that getView() is not null before touching the view, so a reply that arrives
 * with no view attached changes nothing.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ExpressOrderBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.contract.ExpressCompanyModel;
import com.brirafen.couriers.contract.ExpressOrderView;
import com.brirafen.couriers.contract.TextPresenterBase;
import com.brirafen.couriers.model.ExpressApi;
import com.brirafen.couriers.model.ExpressCompanyApi;
import com.brirafen.couriers.util.ToastUtils;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;

public class ExpressOrderPresenter extends BasePresenter<ExpressOrderView, ExpressCompanyModel>
        implements TextPresenterBase<ExpressOrderView> {

    public ExpressOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public ExpressCompanyModel createModel() {
        // onTextCleared reaches this ExpressCompanyApi, bound to the presenter's context, through
        // getModel(); the search path does not use it.
        return new ExpressCompanyApi(mContext);
    }

    @Override
    public void onTextChanged(String content) {
        // There is no null check here, so the view must be attached when the text changes or this
        // call throws before any request is made.
        getView().showExpressLoading();
        // Always asks for page 1 of the results for the given text, and the view itself is passed
        // along with the context.
        ExpressApi.getInstance().searchExpressOrders(mContext, getView(), content, 1,
                new TypedCallback<List<ExpressOrderBean>>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            getView().hideExpressLoading();
                            ToastUtils.showToastIfNotNull(mContext, msg);
                        }
                    }

                    @Override
                    public void onSuccess(List<ExpressOrderBean> data) {
                        // A null or empty list is treated as a miss: loading is hidden, a fixed
                        // toast is shown, and showExpressOrders is never called with an empty
                        // list.
                        if (data == null || data.size() == 0) {
                            if (getView() != null) {
                                getView().hideExpressLoading();
                                ToastUtils.showSingleToast(mContext, "暂无此订单信息");
                            }
                            return;
                        }
                        if (getView() != null) {
                            Log.e("AA", new Gson().toJson(data));
                            getView().showExpressOrders(data);
                            getView().hideExpressLoading();
                        }
                    }

                });
    }

    @Override
    public void onTextCleared() {
        // Unlike onTextChanged, this path still sends the request when no view is attached.
        if (getView() != null) {
            getView().showExpressLoading();
        }
        getModel().requestExpressCompanies(new TypedCallback<List<ExpressCompany>>() {

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the loading indicator is hidden; no message is shown, unlike the
                // search failure path.
                if (getView() != null) {
                    getView().hideExpressLoading();
                }
            }

            @Override
            public void onSuccess(List<ExpressCompany> data) {
                if (getView() != null) {
                    getView().hideExpressLoading();
                    getView().showExpressCompanies(data);
                }
            }

        });
    }

}
