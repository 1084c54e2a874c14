/*
 * Declares three registration requests: result, verify and submit. Each takes a parameter map and
 * a url string. Result yields a RegisterResult and the other two a ResponseBooleanBean, all
 * through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.Map;

/**
 * 注册网络请求接口
 */
public interface RegisterModelBase extends IBaseModel {
    void requestRegisterResult(Map<String, String> params, String url, TypedCallback<RegisterResult> callback);

    void requestRegisterVerify(Map<String, String> params, String url, TypedCallback<ResponseBooleanBean> callback);

    void requestRegisterSubmit(Map<String, String> params, String url, TypedCallback<ResponseBooleanBean> callback);
}
