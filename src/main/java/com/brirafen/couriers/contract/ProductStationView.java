/*
 * View contract that supplies separate request maps for products and stations and displays each
 * resulting list.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;
import java.util.Map;

public interface ProductStationView extends BaseView {
    Map<String, String> getProductParams();

    Map<String, String> getStationParams();

    void showProductStations(List<ProductStationBean> list);

    void showProducts(List<ProductBean> list);
}
