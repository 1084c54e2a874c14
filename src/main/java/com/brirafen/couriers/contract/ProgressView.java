/*
 * Presenter contract bound to view type V with one smart-box search trigger.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface ProgressView<V extends BaseView> extends BasePresenter<V> {
    void searchSmartBoxes();
}
