/*
 * Data-access contract for payment and withdrawal requests, each taking a parameter map and a
 * token or the No string and answering through Callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.JDPayBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface WithdrawModel extends BaseModel {
    void requestWxOrder(Map<String, String> params, String token, Callback<WXOrderBean> callback);

    void queryCoupons(Map<String, String> params, String token, Callback<List<MyCoupon>> callback);

    /**
     * Takes the No string where its sibling requests take a token.
     */
    void requestJdPay(Map<String, String> params, String No, Callback<JDPayBean> callback);

    /**
     * The only member with no callback: it takes a WXOrderBean directly and returns nothing.
     */
    void showWxOrder(WXOrderBean wxOrderBean);

    void requestWithdraw(Map<String, String> params, String token, Callback<WithdrawBean> callback);

    void requestWithdrawResult(Map<String, String> params, String token, Callback<ResponseBooleanBean> callback);
}
