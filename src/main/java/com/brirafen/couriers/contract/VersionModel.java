/*
 * Declares two version requests, each taking a parameter map. One yields a VersionBean and the
 * other a ResponseBooleanBean, both through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VersionBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.Map;

/**
 * 版本更新相关网络请求
 */
public interface VersionModel extends IBaseModel {
    void requestVersion(Map<String, String> params, TypedCallback<VersionBean> callback);

    void requestVersionCheck(Map<String, String> params, TypedCallback<ResponseBooleanBean> callback);
}
