/*
 * Model contract for work orders: audit, cancel, confirm and delete each deliver a
 * ResponseBooleanBean through TypedCallback, while the details request delivers a WorkOrderDetails
 * list.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface WorkOrderModel2 extends BaseModel {
    /**
     * The four action requests share one signature and differ only in name, so a caller can swap
     * one for another without changing its callback.
     */
    void requestAuditOrder(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestCancelOrder(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestConfirmOrder(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestDeleteOrder(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestWorkOrderDetails(Map<String, String> map, String token, TypedCallback<List<WorkOrderDetails>> typedCallback);
}
