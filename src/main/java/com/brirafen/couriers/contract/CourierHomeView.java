/*
 * Screen contract for a courier home page, split into values the view hands out on request, such
 * as a token and a status, and methods through which data, results, and loading or refresh state
 * are pushed onto the screen.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface CourierHomeView extends BaseView {
    void showResult(int code, String message);

    String getToken();

    void showGridData(GridOutBean gridOutBean);

    void showLoading();

    void dismissDialog();

    int getStatus();

    void showUnfinishedOrders(NoFinsihOrderBean noFinsihOrderBean);

    void onRefreshComplete();

    void showCompanies(List<ExpressCompany> companies);

    void showServerResult(ServerResultChild serverResultChild);

    void showServerDetail(ServerResultChild serverResultChild);
}
