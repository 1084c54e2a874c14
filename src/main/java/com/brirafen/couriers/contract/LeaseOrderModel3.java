/*
 * Data-access contract for fetching and submitting a lease order, both taking a parameter map and
 * a token, with results passed to a Callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.callback.Callback;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface LeaseOrderModel3 extends BaseModel {
    /**
     * Wraps the bean in HttpResponse, unlike submit, which gets a bare ResponseBooleanBean.
     */
    void requestLeaseOrder(Map<String, String> params, String token, Callback<HttpResponse<LeaseOrderBean>> callback);

    void submitLeaseOrder(Map<String, String> params, String token, Callback<ResponseBooleanBean> callback);
}
