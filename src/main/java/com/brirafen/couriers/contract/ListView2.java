/*
 * Presenter contract over view type V that shows or hides a list's empty state.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface ListView2<V extends IBaseView> extends IBasePresenter<V> {
    void showListEmpty();

    void hideListEmpty();
}
