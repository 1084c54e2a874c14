/*
 * Presenter contract bound to view type V with one box-info load trigger.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface PageView2<V extends BaseView> extends BasePresenter<V> {
    void loadBoxInfo();
}
