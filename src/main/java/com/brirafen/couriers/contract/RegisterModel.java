/*
 * Declares registration and station requests: an upload token, a station update, a registration
 * code, station details and phone binding. Each request takes a parameter map plus one string and
 * answers through a TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.StationDetailBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;
import java.util.Map;

/**
 * 注册/网点相关网络请求集合
 */
public interface RegisterModel extends IBaseModel {
    /**
     * Answers with a QiniuBean; StationView.uploadStationImage takes a value of this type.
     */
    void requestRegisterQiniu(Map<String, String> params, String path, TypedCallback<QiniuBean> callback);

    /**
     * The extra string for the station update is named json, and the answer is a
     * ResponseBooleanBean.
     */
    void requestStationUpdate(Map<String, String> params, String json, TypedCallback<ResponseBooleanBean> callback);

    void requestRegisterCode(Map<String, String> params, String action, TypedCallback<ResponseBooleanBean> callback);

    void requestStationDetail(Map<String, String> params, String action, TypedCallback<List<StationDetailBean>> callback);

    void requestBindPhone(Map<String, String> params, String action, TypedCallback<ResponseBooleanBean> callback);
}
