/*
 * Generic presenter contract over view type V with hooks for the start, refresh, load,
 * input-change, submit and cancel actions.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.IBasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

/**
 * 通用 Presenter 行为抽象
 */
public interface PresenterBase<V extends IBaseView> extends IBasePresenter<V> {
    void onStartAction();

    void onRefreshAction();

    void onLoadAction();

    void onInputChanged(String value);

    void onSubmitAction();

    void onCancelAction();
}
