/*
 * Loads the box list for one device group and device. The method shows the view's progress, builds
 * the station params, adds the view's box code and status as DeviceGroupId and DeviceId, and sends
 * the request with the stored token. Each callback acts only while the view is attached: success
 * hides the progress and passes the list straight to showBoxList, and failure hides it and toasts
 * the message.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.BoxInfoModel;
import com.brirafen.couriers.contract.BoxView2;
import com.brirafen.couriers.contract.PageView2;
import com.brirafen.couriers.model.BoxInfoApiImpl;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class BoxListPresenter extends BasePresenter<BoxView2, BoxInfoModel>
        implements PageView2<BoxView2> {
    public BoxListPresenter(Context context) {
        super(context);
    }

    @Override
    public BoxInfoModel createModel() {
        return new BoxInfoApiImpl(mContext);
    }

    @Override
    public void loadBoxInfo() {
        getView().showBoxProgress();
        // Station params are built from the context rather than the view. The two device keys are
        // then put on top and replace any keys with the same names.
        Map<String, String> boxParams = AccountHelper.buildStationParams(mContext);
        boxParams.put("DeviceGroupId", getView().getBoxCode());
        boxParams.put("DeviceId", getView().getBoxStatus());
        //执行请求
        getModel().requestBoxInfo(boxParams, AccountHelper.getToken(), new TypedCallback<List<BoxInfoBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().hideBoxProgress();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(List<BoxInfoBean> bean) {
                if (isViewAttached()) {
                    getView().hideBoxProgress();
                    getView().showBoxList(bean);
                }
            }
        });
    }
}
