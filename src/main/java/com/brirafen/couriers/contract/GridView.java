/*
 * View contract that a grid presenter drives: it supplies four parameter maps (params, keys,
 * filters, sort), shows grid info, lists, box login and verification data, and handles
 * ServerResultParent messages and results.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

public interface GridView extends BaseView {
    void clearGrid();

    void hideGridLoading();

    Map<String, String> getGridFilters();

    Map<String, String> getGridKeys();

    Map<String, String> getGridParams();

    Map<String, String> getGridSort();

    void onGridMessage(ServerResultParent serverResultParent);

    void onGridResult(ServerResultParent serverResultParent);

    void showBoxLogin(BoxLoginBean boxLoginBean);

    void showGridInfo(GridOutBean gridOutBean);

    void showGridList(GridOutBean2 gridOutBean2);

    void showGridLoading();

    void showGridResult(ResponseBooleanBean bean);

    /**
     * Request and server errors are split into two methods with the same code-and-message shape,
     * so the view can treat the two sources differently.
     */
    void showRequestError(int code, String message);

    void showServerError(int code, String message);

    void showVerifyCode(VerificationBean verificationBean);
}
