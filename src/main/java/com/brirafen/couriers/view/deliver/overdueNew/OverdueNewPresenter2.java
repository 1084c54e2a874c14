/*
 * Presenter for the overdue order screen, backed by OverdueOrderRepository. Each request returns
 * at once when no view is attached, otherwise it shows loading, starts from the station-only
 * parameters of AccountHelper and adds its own fields. It then calls the model with the account
 * token. Every callback hides loading, and failures show the error message as a toast.
 */
package com.brirafen.couriers.view.deliver.overdueNew;

import android.content.Context;

import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class OverdueNewPresenter2 extends BasePresenter<OverdueNewView, OverdueNewModel> implements OverdueNewPresenter<OverdueNewView> {
    public OverdueNewPresenter2(Context context) {
        super(context);
    }

    @Override
    public OverdueNewModel createModel() {
        return new OverdueOrderRepository(context);
    }

    @Override
    public void loadOrders(String smartBoxSn, boolean isLinger) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        Map<String, String> map = AccountHelper.buildStationOnlyParams(context);
        map.put("SmartBoxSn", smartBoxSn);
        // The flag is sent as the text "true" or "false".
        map.put("IsLinger", String.valueOf(isLinger));
        getModel().getOverdueOrders(map, AccountHelper.getToken(), new TypedCallback<List<DispatchOrderBean>>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showSingleToast(context, errorMsg);
                getView().hideLoading();
            }


            @Override
            public void onSuccess(List<DispatchOrderBean> result) {
                // The list is passed on as received, with no paging or filtering here.
                getView().showOrderList(result);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void requestRecycle(int position, String orderId, boolean isLinger) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        Map<String, String> map = AccountHelper.buildStationOnlyParams(context);
        map.put("OrderId", orderId);
        // The out type depends only on isLinger; requestOverdueCheck chooses it the same way.
        if (isLinger) {
            map.put("OutType", "313");
        } else {
            map.put("OutType", "312");
        }
        getModel().recycleOrder(map, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showSingleToast(context, errorMsg);
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                // A refused request leaves the row in place and shows the server's message.
                if (data.isExcuteResult()) {
                    getView().removeItem(position);
                } else {
                    getView().showRecycleResult(data.getExcuteMsg());
                }
                getView().hideLoading();
            }
        });
    }

    @Override
    public void requestOverdueCheck(int position, String orderId, boolean isLinger) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        Map<String, String> map = AccountHelper.buildStationOnlyParams(context);
        map.put("OrderId", orderId);
        if (isLinger) {
            map.put("OutType", "313");
        } else {
            map.put("OutType", "312");
        }
        getModel().retainOrder(map, AccountHelper.getToken(), new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showSingleToast(context, errorMsg);
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ResponseBooleanBean data) {
                if (data.isExcuteResult()) {
                    getView().removeItem(position);
                } else {
                    // Only code 46014 goes to showCodeMessage together with the row position; any
                    // other refusal just shows the message.
                    if (data.getIOTOpenBoxCode()==46014){
                        getView().showCodeMessage(position,data.getIOTOpenBoxCode(),data.getExcuteMsg());
                    }else {
                        getView().showRecycleResult(data.getExcuteMsg());
                    }
                }
                getView().hideLoading();
            }
        });
    }
}
