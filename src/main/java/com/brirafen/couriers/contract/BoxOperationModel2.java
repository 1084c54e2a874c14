/*
 * Model contract for three box operations (close, open and report), each taking a parameter map
 * and token and delivering a ResponseBooleanBean through a TypedCallback rather than a return
 * value.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.Map;

public interface BoxOperationModel2 extends BaseModel {
    void requestCloseBox(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestOpenBox(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);

    void requestReportBox(Map<String, String> map, String token, TypedCallback<ResponseBooleanBean> typedCallback);
}
