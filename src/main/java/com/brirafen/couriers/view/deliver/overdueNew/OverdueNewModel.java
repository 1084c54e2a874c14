/*
 * Server calls behind the locker-parcel screen. Each call takes a parameter map and the login
 * token and reports through a TypedCallback: either the order list or a ResponseBooleanBean for a
 * recycle or a return.
 */
package com.brirafen.couriers.view.deliver.overdueNew;

import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * Parcels in the cells of a double locker: list them, take one back (recycle) or return it.
 */
public interface OverdueNewModel extends BaseModel {
    void getOverdueOrders(Map<String, String> map, String token, TypedCallback<List<DispatchOrderBean>> callback);

    void recycleOrder(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> callback);

    void retainOrder(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> callback);

    void release();
}
