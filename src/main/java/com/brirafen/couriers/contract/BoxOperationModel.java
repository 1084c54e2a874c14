/*
 * Declares the network requests of the box-opening flow: grid out, exit, send order, confirm and
 * cancel. Each request sends a string parameter map and gets its own response bean through the net
 * Callback, not a return value. SendOrderView shows these same bean types.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.Map;

/**
 * 开箱流程的网络请求
 */
public interface BoxOperationModel extends IBaseModel {
    void requestGridOut(Map<String, String> params, Callback<GridOutBean2> callback);

    void requestExit(Map<String, String> params, Callback<ExitBean> callback);

    void requestSendOrder(Map<String, String> params, Callback<SendOrderBean> callback);

    void requestConfirm(Map<String, String> params, Callback<ConfirmBean> callback);

    void requestCancel(Map<String, String> params, Callback<CancelBean> callback);
}
