/*
 * View contract for a payment screen: it supplies the order number, request parameters and the
 * current WXOrderBean, and receives withdraw data, coupons, a pay URL, JDPayBean data and order
 * detail.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.JDPayBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface PaymentView extends BaseView {
    void showWithdraw(WithdrawBean withdrawBean);

    void showCoupons(List<MyCoupon> coupons);

    void showPayUrl(String payUrl);

    void showJdPay(JDPayBean jdPayBean);

    void showLoading();

    WXOrderBean getWxOrder();

    String getOrderNo();

    void clearCoupons();

    void showWxOrderDetail(WXOrderBean wxOrderBean);

    Map<String, String> getRequestParams();
}
