/*
 * Presenter contract for a main screen, bound to any BaseView, with start and stop lifecycle hooks
 * plus loading, refreshing, an update check and logout.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface MainPresenter<V extends BaseView> extends BasePresenter<V> {
    void onStart();

    void onStop();

    void loadData();

    void refreshData();

    void checkUpdate();

    void logout();
}
