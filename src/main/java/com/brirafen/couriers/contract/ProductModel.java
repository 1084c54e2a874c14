/*
 * Model contract for fetching ProductBean and ProductStationBean lists, each with a parameter map
 * and token, with results arriving through TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.lwb.framelibrary.avtivity.mvp.BaseModel;

import java.util.List;
import java.util.Map;

public interface ProductModel extends BaseModel {
    void requestProductStations(Map<String, String> map, String token, TypedCallback<List<ProductStationBean>> typedCallback);

    void requestProducts(Map<String, String> map, String token, TypedCallback<List<ProductBean>> typedCallback);
}
