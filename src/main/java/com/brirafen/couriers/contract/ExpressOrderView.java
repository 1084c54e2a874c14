/*
 * View contract that shows express companies (the result type of ExpressCompanyModel) and express
 * orders, and shows or hides loading.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.ExpressOrderBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 快递相关订单展示
 */
public interface ExpressOrderView extends IBaseView {
    void showExpressCompanies(List<ExpressCompany> companies);

    void showExpressOrders(List<ExpressOrderBean> orders);

    void showExpressLoading();

    void hideExpressLoading();
}
