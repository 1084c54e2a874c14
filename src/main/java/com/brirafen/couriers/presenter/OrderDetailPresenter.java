/*
 * Serves the lease order detail screen with a LeaseModel behind four interface methods, each
 * making one request with the session token. Every method first shows the view's lease progress,
 * and every callback hides it, guarded by a null check on the view. Two methods fetch a
 * LeaseOrderInfo, either by a phone value from the view or by parameters the view builds, and
 * report it through showLeaseDetail. One method posts a lease status request and shows its boolean
 * result. One method fetches box details for a device group at a station.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.LeaseOrderDetailModel;
import com.brirafen.couriers.contract.LeaseOrderView2;
import com.brirafen.couriers.contract.SettingsView;
import com.brirafen.couriers.model.LeaseModel;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<LeaseOrderView2, LeaseOrderDetailModel> implements SettingsView<LeaseOrderView2> {
    public OrderDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void showSettingsLoading() {
        // getView() is called here without a null check, so this method must run while the view is
        // attached; only the callbacks check for null.
        getView().showLeaseProgress();
        Map<String, String> map = AccountHelper.buildStationParams(mContext);
        map.put("OrderId", getView().getLeaseOrderInfo().getOrderId());
        // Type is fixed at "1" for this request. StationId is taken from the view's getOrderId,
        // and DeviceGroupSN from getBoxNo.
        map.put("Type", "1");
        map.put("StationId", getView().getOrderId());
        map.put("DeviceGroupSN", getView().getBoxNo());
        getModel().requestLeaseStatus(map, AccountHelper.getToken(), new Callback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String error) {
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    ToastUtils.showToastIfNotNull(mContext, error);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    getView().showLeaseResult(data);
                }
            }
        });
    }

    @Override
    public void hideSettingsLoading() {
        getView().showLeaseProgress();
        // showLeaseDetail receives exactly one of data or error and null for the other, so the
        // view can tell success from failure by which argument is set.
        getModel().requestLeaseByCode(getView().getPhoneNumber(), AccountHelper.getToken(), new Callback<LeaseOrderInfo>() {
            @Override
            public void onFailure(int code, String error) {
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    getView().showLeaseDetail(null, error);
                }
            }

            @Override
            public void onSuccess(LeaseOrderInfo data) {
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    getView().showLeaseDetail(data, null);
                }
            }
        });
    }

    @Override
    public LeaseOrderDetailModel createModel() {
        return new LeaseModel(mContext);
    }

    @Override
    public void resetSettings() {
        getView().showLeaseProgress();
        // Unlike the other requests here, this parameter map is built entirely by the view rather
        // than starting from AccountHelper's station parameters.
        getModel().requestLeaseDetail(getView().getLeaseParams(), AccountHelper.getToken(), new Callback<LeaseOrderInfo>() {
            @Override
            public void onFailure(int code, String error) {
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    getView().showLeaseDetail(null, error);
                }
            }

            @Override
            public void onSuccess(LeaseOrderInfo data) {
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    getView().showLeaseDetail(data, null);
                }
            }
        });
    }

    @Override
    public void saveSettings() {
        getView().showLeaseProgress();
        Map<String, String> map = AccountHelper.buildStationParams(mContext);
        // DeviceGroupId is read from the view's getExpressNo and StationId from getOrderId.
        map.put("DeviceGroupId",getView().getExpressNo());
        map.put("StationId",getView().getOrderId());
        getModel().requestBoxDetail(map, AccountHelper.getToken(), new Callback<BoxDetailBean>() {
            @Override
            public void onFailure(int code, String error) {
                // A failure only hides progress and toasts; whatever box detail the view already
                // shows is left as it was.
                if (getView() != null) {
                    getView().hideLeaseProgress();
                    ToastUtils.showToastIfNotNull(mContext,error);
                }
            }

            @Override
            public void onSuccess(BoxDetailBean data) {
                if (getView() != null) {
                    getView().showBoxDetail(data);
                    getView().hideLeaseProgress();
                }
            }
        });
    }
}
