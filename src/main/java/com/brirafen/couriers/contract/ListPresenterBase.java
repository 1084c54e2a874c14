/*
 * Presenter contract over view type V with start and stop hooks for a list.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface ListPresenterBase<V extends IBaseView> extends IBasePresenter<V> {
    void onListStart();

    void onListStop();
}
