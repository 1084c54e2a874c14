/*
 * Presenter contract over view type V for a province and city list, with loading, hide and reset
 * calls.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.RegionInfo;
import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 省市区列表抽象
 */
public interface RegionView<V extends IBaseView> extends IBasePresenter<V> {
    /**
     * Cities come as a nested list next to the flat province list; RegisterView uses the same
     * shape.
     */
    void showRegions(List<RegionInfo> provinces, List<List<RegionInfo>> cities);

    void showRegionLoading();

    void resetRegions();

    void hideRegionLoading();
}
