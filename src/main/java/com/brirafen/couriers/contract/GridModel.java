/*
 * Model contract for grid, box-login, verification and boolean-result requests; each call takes a
 * parameter map and returns void, so its typed result comes back through a callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface GridModel extends BaseModel {
    void requestBooleanResult(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestBoxLogin(Map<String, String> map, String token, TypedCallback<BoxLoginBean> typedCallback);

    void requestGridInfo(Map<String, String> map, String token, TypedCallback<GridOutBean> typedCallback);

    /**
     * Unlike the other four methods, this one takes no token and answers through the network-layer
     * Callback rather than TypedCallback, so an implementation cannot share one callback type
     * across all requests.
     */
    void requestGridList(Map<String, String> map, Callback<GridOutBean2> callback);

    void requestVerificationCode(Map<String, String> map, String token, TypedCallback<VerificationBean> typedCallback);
}
