/*
 * View contract for the send-order screen. It shows the GridOutBean2, SendOrderBean, ConfirmBean
 * and CancelBean replies from BoxOperationModel, plus express data, status, errors and loading,
 * and builds both a query map and a parameter map.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.Map;

/**
 * 寄件订单页面的视图
 */
public interface SendOrderView extends IBaseView {
    Map<String, String> buildSendOrderQuery();

    void showSendOrderExpress(ExpressAndPhoneBean data);

    void showSendOrder(SendOrderBean data);

    void showGridOut(GridOutBean2 data);

    void showConfirmResult(ConfirmBean data);

    void showCancelResult(CancelBean data);

    /**
     * Unlike buildSendOrderQuery, it takes a sharedPack flag when building the parameter map.
     */
    Map<String, String> buildSendOrderParams(boolean sharedPack);

    void clearSendOrder();

    void showSendOrderLoading();

    void hideSendOrderLoading();

    void showSendOrderError(int code, String message);

    /**
     * Status is given as a box name, an open page type name and an int page type.
     */
    void showSendOrderStatus(String boxName, String openPageTypeName, int openPageType);
}
