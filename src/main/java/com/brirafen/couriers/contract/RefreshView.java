/*
 * Presenter contract bound to view type V that toggles a load-more indicator and signals refresh
 * completion.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface RefreshView<V extends BaseView> extends BasePresenter<V> {
    void hideLoadingMore();

    void onRefreshDone();

    void showLoadingMore();
}
