/*
 * Model contract for a second grid-info request and a NoFinsihOrderBean lookup, both taking a map
 * and token and answering through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface GridModel2 extends BaseModel {
    void requestGridInfo2(Map<String, String> map, String token, TypedCallback<GridOutBean> typedCallback);

    void requestNoFinishOrders(Map<String, String> map, String token, TypedCallback<NoFinsihOrderBean> typedCallback);
}
