/*
 * View contract that shows a Province list, exposes a province code string, and toggles the
 * loading and refreshing indicators.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.entity.Province;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 省份/区域选择的视图
 */
public interface ProvinceView extends IBaseView {
    void showProvinces(List<Province> provinces);

    String getProvinceCode();

    void showProvinceLoading();

    void hideProvinceLoading();

    void setProvinceRefreshing(boolean refreshing);
}
