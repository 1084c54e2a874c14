/*
 * Declares province requests. One fetches a Province list using a parameter map and an action
 * string. The other gets a ResponseBooleanBean for a city and URL pair. Both report through
 * TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.Province;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;
import java.util.Map;

/**
 * 省/区域选择网络请求
 */
public interface ProvinceModel extends IBaseModel {
    void requestProvinces(Map<String, String> params, String action, TypedCallback<List<Province>> callback);

    void requestProvinceResult(String aCity, String aUrl, TypedCallback<ResponseBooleanBean> callback);
}
