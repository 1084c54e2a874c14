/*
 * Presenter contract for a scanner, bound to any BaseView, with start, stop and reset controls.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface ScanPresenter<V extends BaseView> extends BasePresenter<V> {
    void startScan();

    void stopScan();

    void reset();
}
