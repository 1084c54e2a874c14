/*
 * Drives the steps of putting a parcel into a box through an OrderActionModel: getting grid-out
 * information for a box serial, looking up an express number, sending the order or reselecting a
 * compartment, confirming, cancelling and exiting. Every model request shows the view's send-order
 * loading state, and every model callback calls clearSendOrder before reporting. The express
 * lookup instead goes through ExpressApi and reports straight to showSendOrderExpress or
 * showSendOrderError. Failures and empty replies go to showSendOrderStatus with a stage tag
 * ("init", "input", "reselect", "confirm" or "cancel") that tells the view which step failed. Only
 * the send request is guarded against repeats, through the sendingOrder flag.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.contract.AnnouncementView;
import com.brirafen.couriers.contract.BoxOperationModel;
import com.brirafen.couriers.contract.SendOrderView;
import com.brirafen.couriers.model.ExpressApi;
import com.brirafen.couriers.model.OrderActionModel;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

public class PutBoxPresenter extends BasePresenter<SendOrderView, BoxOperationModel> implements AnnouncementView<SendOrderView> {
    // set while a send-order request is pending, to block repeated submits
    private boolean sendingOrder = false;
    private boolean expressQuerying;

    public PutBoxPresenter(Context context) {
        super(context);
    }

    @Override
    public BoxOperationModel createModel() {
        return new OrderActionModel(mContext);
    }

    @Override
    public void showAnnouncementTitle(String deviceNo) {
        if (!isViewAttached()) return;
        getView().showSendOrderLoading();
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        params.put("SmartBoxSn", deviceNo);
        // Success and failure are handled alike: the send-order state is cleared and loading is
        // hidden, and a failed exit shows no message.
        getModel().requestExit(params, new Callback<ExitBean>() {
            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                getView().hideSendOrderLoading();
            }

            @Override
            public void onSuccess(ExitBean data) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                getView().hideSendOrderLoading();
            }
        });
    }

    @Override
    public void showAnnouncementItem(int codeType, String content, String deviceNo) {
        // A missing device number stops with a toast asking for a rescan, while empty scanned
        // content returns silently without any message.
        if (StringUtils.isEmpty(deviceNo)) {
            ToastUtils.showSingleToast(mContext, "设备号获取异常,请重新扫描");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            return;
        }
        if (!isViewAttached()) return;
        // The lookup is given the view itself along with the content, device number and code type;
        // its result does not pass through clearSendOrder.
        ExpressApi.getInstance().queryExpressByNo(mContext, getView(), content, deviceNo, codeType, new TypedCallback<ExpressAndPhoneBean>() {
            @Override
            public void onSuccess(ExpressAndPhoneBean bean) {
                if (getView() != null) {
                    expressQuerying = false;
                    getView().showSendOrderExpress(bean);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    expressQuerying = false;
                    getView().showSendOrderError(code, message);
                }
            }
        });
    }

    @Override
    public void showAnnouncementEmpty() {
        if (!isViewAttached()) return;
        getView().showSendOrderLoading();
        // Confirm and cancel both send the query the view builds, and the reply's own success flag
        // decides between the result screen and the reply's message.
        getModel().requestConfirm(getView().buildSendOrderQuery(), new Callback<ConfirmBean>() {
            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                getView().showSendOrderStatus("confirm", error, 0);
            }

            @Override
            public void onSuccess(ConfirmBean data) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                if (data != null) {
                    if (data.isConfirmSuccess()) {
                        getView().showConfirmResult(data);
                    } else {
                        getView().showSendOrderStatus("confirm", data.getConfirmMsg(), 0);
                    }
                } else {
                    // A null reply is treated as a failed confirmation with a fixed message under
                    // the "confirm" stage.
                    getView().showSendOrderStatus("confirm", "确认投柜失败", 0);
                }
            }
        });
    }

    @Override
    public void showAnnouncementError(String deviceNo) {
        if (!isViewAttached()) return;
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        params.put("SmartBoxSn", deviceNo);
        getView().showSendOrderLoading();
        getModel().requestGridOut(params, new Callback<GridOutBean2>() {
            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                getView().showSendOrderStatus("init", error, 0);
            }

            @Override
            public void onSuccess(GridOutBean2 data) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                // A null grid-out reply is reported under the "init" stage, the same stage a
                // failed request uses.
                if (data != null) {
                    getView().showGridOut(data);
                } else {
                    getView().showSendOrderStatus("init", "获取格口信息失败", 0);
                }
            }
        });
    }

    @Override
    public void hideAnnouncementLoading() {
        if (!isViewAttached()) return;
        getView().showSendOrderLoading();
        getModel().requestCancel(getView().buildSendOrderQuery(), new Callback<CancelBean>() {
            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                getView().showSendOrderStatus("cancel", error, 0);
            }

            @Override
            public void onSuccess(CancelBean data) {
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                if (data != null) {
                    if (data.isCancelSuccess()) {
                        getView().showCancelResult(data);
                    } else {
                        getView().showSendOrderStatus("cancel", data.getCancelMsg(), 0);
                    }
                } else {
                    getView().showSendOrderStatus("cancel", "取消投柜失败", 0);
                }
            }
        });
    }

    @Override
    public void setAnnouncementRefreshing(final boolean reselect) {
        if (!isViewAttached()) return;
        // While a send is pending, a second call shows a wait toast and returns before building
        // parameters, so only one send request is in flight at a time.
        if (sendingOrder) {
            ToastUtils.showToastIfNotNull(mContext.getApplicationContext(), "正在等待结果中,请稍后再试");
            return;
        }
        // The flag is set before the request and cleared first in both callbacks, even when the
        // view has detached, so a later attach can send again.
        sendingOrder = true;
        Map<String, String> params = getView().buildSendOrderParams(reselect);
        getView().showSendOrderLoading();
        getModel().requestSendOrder(params, new Callback<SendOrderBean>() {
            @Override
            public void onFailure(int code, String error) {
                sendingOrder = false;
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                // A null or empty error falls back to a fixed failure message under the "input"
                // stage.
                if (error != null && !"".equals(error)) {
                    getView().showSendOrderStatus("input", error, 0);
                } else {
                    getView().showSendOrderStatus("input", "投柜失败", 0);
                }
            }

            @Override
            public void onSuccess(SendOrderBean data) {
                sendingOrder = false;
                if (!isViewAttached()) return;
                getView().clearSendOrder();
                if (data != null) {
                    getView().showSendOrder(data);
                } else if (reselect) {
                    getView().showSendOrderStatus("reselect", "重选格口失败", 0);
                } else {
                    getView().showSendOrderStatus("input", "投柜失败", 0);
                }
            }
        });
    }
}
