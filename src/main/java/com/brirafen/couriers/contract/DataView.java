/*
 * Presenter contract over view type V with a single action that loads lease orders.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

/**
 * 基础数据加载抽象
 */
public interface DataView<V extends IBaseView> extends IBasePresenter<V> {
    void loadLeaseOrders();
}
