/*
 * Model contract for lease requests through the network-layer Callback; requestLeaseOrder wraps
 * its LeaseOrderBean in HttpResponse while requestLeaseResult receives a bare ResponseBooleanBean.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface LeaseOrderModel2 extends BaseModel {
    void requestLeaseOrder(Map<String, String> map, String token, Callback<HttpResponse<LeaseOrderBean>> callback);

    void requestLeaseResult(Map<String, String> map, String token, Callback<ResponseBooleanBean> callback);
}
