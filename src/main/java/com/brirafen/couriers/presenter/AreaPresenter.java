/*
 * Loads the province list into the view and submits a province code, showing the view's loading
 * indicator before each request and hiding it in both callbacks. onListStart passes terminal
 * parameters and the account token to the model and hands the returned list to the view.
 * onListStop sends the code read from the view and, on a true execute result, turns on the view's
 * refresh state. Each callback touches the view only while it is still present.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.ListPresenterBase;
import com.brirafen.couriers.contract.ProvinceModel;
import com.brirafen.couriers.contract.ProvinceView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.model.AreaApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;

/**
 * 省市区管理
 */
public class AreaPresenter extends BasePresenter<ProvinceView, ProvinceModel> implements ListPresenterBase<ProvinceView> {

    public AreaPresenter(Context context) {
        super(context);
    }

    @Override
    public ProvinceModel createModel() {
        return new AreaApi(mContext);
    }

    @Override
    public void onListStart() {
        getView().showProvinceLoading();
        // Failure hides the loading indicator and shows a fixed retry toast rather than errorDesc;
        // success passes the list to showProvinces unchanged.
        getModel().requestProvinces(AccountHelper.buildTerminalParams(mContext), AccountHelper.getToken(), new TypedCallback<List<Province>>() {
            @Override
            public void onFailure(int errorCode, String errorDesc) {
                if (isViewAttached()) {
                    getView().hideProvinceLoading();
                    ToastUtils.showSingleToast(mContext, "获取省市区失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(List<Province> list) {
                if (isViewAttached()) {
                    getView().hideProvinceLoading();
                    getView().showProvinces(list);
                }
            }
        });
    }

    @Override
    public void onListStop() {
        getView().showProvinceLoading();
        String waybill = getView().getProvinceCode();
        // The code read from the view goes as the first argument and an empty string as the
        // second; a failure shows errorDesc through ToastUtils and logs the code with it.
        getModel().requestProvinceResult(waybill, "", new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int errorCode, String errorDesc) {
                // Checks getView() for null here, whereas onListStart checks isViewAttached().
                if (getView() != null) {
                    ToastUtils.showToastIfNotNull(mContext, errorDesc);
                    Log.e("TGA",errorCode + "-->" + errorDesc);
                    getView().hideProvinceLoading();
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean resultBean) {
                if (getView() != null) {
                    getView().hideProvinceLoading();
                    Log.e("TGA",resultBean.isExcuteResult() + "-->" + resultBean.getExcuteMsg());
                    // Only a true execute result starts refreshing; otherwise the server's message
                    // is shown as a toast and nothing else changes.
                    if (resultBean.isExcuteResult()) {
                        getView().setProvinceRefreshing(true);
                    } else {
                        ToastUtils.showToastIfNotNull(mContext, resultBean.getExcuteMsg());
                    }
                }
            }
        });
    }
}
